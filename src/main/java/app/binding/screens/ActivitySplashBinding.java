/*
 * Binds a layout with no required children, wrapping only its ConstraintLayout root. inflate
 * builds R.layout.activity_splash, and bind only checks and casts the root.
 */
package app.binding.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvolia.mojinclx.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ActivitySplashBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static ActivitySplashBinding bind(View view) {
        // The only check in bind: a null view throws NullPointerException with the message
        // rootView, because there are no child lookups that could fail first.
        Objects.requireNonNull(view, "rootView");
        // A root of any type other than ConstraintLayout throws ClassCastException here.
        return new ActivitySplashBinding((ConstraintLayout) view);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) parent.addView(root);
        return ActivitySplashBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

}
