package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvolia.mojinclx.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the settings screen (R.layout.set): the profile header, the version line and the items.
 */
public final class SetBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView avatar;
    public final TextView nicknameText;
    public final TextView versionText;
    public final View userAgreementItem;
    public final View privacyItem;
    public final View privateSettingsItem;
    public final TextView logoutItem;
    public final View cancelAccountItem;

    public SetBinding(LinearLayout root, ImageView avatar, TextView nicknameText, TextView versionText,
                      View userAgreementItem, View privacyItem, View privateSettingsItem,
                      TextView logoutItem, View cancelAccountItem) {
        this.root = root;
        this.avatar = avatar;
        this.nicknameText = nicknameText;
        this.versionText = versionText;
        this.userAgreementItem = userAgreementItem;
        this.privacyItem = privacyItem;
        this.privateSettingsItem = privateSettingsItem;
        this.logoutItem = logoutItem;
        this.cancelAccountItem = cancelAccountItem;
    }

    public static SetBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new SetBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.avatar),
                ViewBindings.findChildViewById(view, R.id.nicknameText),
                ViewBindings.findChildViewById(view, R.id.versionText),
                ViewBindings.findChildViewById(view, R.id.userAgreementItem),
                ViewBindings.findChildViewById(view, R.id.privacyItem),
                ViewBindings.findChildViewById(view, R.id.privateSettingsItem),
                ViewBindings.findChildViewById(view, R.id.logoutItem),
                ViewBindings.findChildViewById(view, R.id.cancelAccountItem));
    }

    public static SetBinding inflate(LayoutInflater inflater) {
        return SetBinding.inflate(inflater, null, false);
    }

    public static SetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.set, parent, false);
        if (attachToParent) parent.addView(root);
        return SetBinding.bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
