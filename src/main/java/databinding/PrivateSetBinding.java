package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvolia.mojinclx.R;
import com.torrilia.regular.ui.widget.SettingItemView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the private settings screen (R.layout.private_set): one item per permission.
 */
public final class PrivateSetBinding implements ViewBinding {
    public final LinearLayout root;
    public final SettingItemView storageItem;
    public final SettingItemView cameraItem;
    public final SettingItemView phoneItem;

    public PrivateSetBinding(LinearLayout root, SettingItemView storageItem, SettingItemView cameraItem,
                             SettingItemView phoneItem) {
        this.root = root;
        this.storageItem = storageItem;
        this.cameraItem = cameraItem;
        this.phoneItem = phoneItem;
    }

    public static PrivateSetBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new PrivateSetBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.storageItem),
                ViewBindings.findChildViewById(view, R.id.cameraItem),
                ViewBindings.findChildViewById(view, R.id.phoneItem));
    }

    public static PrivateSetBinding inflate(LayoutInflater inflater) {
        return PrivateSetBinding.inflate(inflater, null, false);
    }

    public static PrivateSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.private_set, parent, false);
        if (attachToParent) parent.addView(root);
        return PrivateSetBinding.bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
