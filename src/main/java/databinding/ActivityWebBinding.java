package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.ixvolia.mojinclx.R;
import com.velnonex.ding.mine.ui.web.MWebView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the web page screen (R.layout.activity_web): a toolbar for the title over the web view.
 */
public final class ActivityWebBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final MWebView webView;

    public ActivityWebBinding(LinearLayout root, Toolbar toolbar, MWebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static ActivityWebBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new ActivityWebBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.toolbar),
                ViewBindings.findChildViewById(view, R.id.webView));
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return ActivityWebBinding.inflate(inflater, null, false);
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) parent.addView(root);
        return ActivityWebBinding.bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
