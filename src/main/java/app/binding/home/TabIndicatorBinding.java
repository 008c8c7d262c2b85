/*
 * Binds a layout whose LinearLayoutCompat root holds a MagicIndicator and a ViewPager, both
 * required. bind looks up the indicator first and then the pager, throwing with the first missing
 * id. inflate builds the tree and delegates to bind.
 */
package app.binding.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import homeres.LayoutIds;
import homeres.ResIds;

public final class TabIndicatorBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final MagicIndicator indicator;
    public final ViewPager viewPager;

    public TabIndicatorBinding(LinearLayoutCompat root, MagicIndicator indicator, ViewPager viewPager) {
        this.root = root;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    /**
     * If the indicator is missing, the pager is never looked up, so when both are absent the error
     * names the indicator.
     */
    public static TabIndicatorBinding bind(View view) {
        int id = ResIds.indicator;
        MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(view, id);
        if (indicator != null) {
            id = ResIds.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                // The root must be a LinearLayoutCompat for this cast to succeed.
                return new TabIndicatorBinding((LinearLayoutCompat) view, indicator, viewPager);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TabIndicatorBinding inflate(LayoutInflater inflater) {
        return TabIndicatorBinding.inflate(inflater, null, false);
    }

    public static TabIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root. addView then attaches it,
        // which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.tabIndicator, parent, false);
        if (attachToParent) parent.addView(root);
        return TabIndicatorBinding.bind(root);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
