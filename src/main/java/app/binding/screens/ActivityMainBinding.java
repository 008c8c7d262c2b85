/*
 * Binds a layout from the R resources whose RelativeLayout root contains a MainBottomLabView, a
 * ViewPager and a plain View with the id view_tab_line, all of them required. bind finds them in
 * that order by id and either returns a complete binding or throws, naming the first missing id.
 * inflate uses R.layout.activity_main and delegates to bind.
 */
package app.binding.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.base.framework.ui.tab.MainBottomLabView;
import com.ixvolia.mojinclx.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
    public final RelativeLayout root;
    public final MainBottomLabView tabLayout;
    public final ViewPager viewPager;
    public final View tabLine;

    public ActivityMainBinding(RelativeLayout root, MainBottomLabView tabLayout, ViewPager viewPager, View tabLine) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabLine = tabLine;
    }

    /**
     * Lookups go mainTabLayout, mainViewPager, view_tab_line. id holds whichever was tried last,
     * so it names the first one that returned null.
     */
    public static ActivityMainBinding bind(View view) {
        int id = R.id.mainTabLayout;
        MainBottomLabView tabLayout = (MainBottomLabView) ViewBindings.findChildViewById(view, id);
        if (tabLayout != null) {
            id = R.id.mainViewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                id = R.id.view_tab_line;
                // No cast is made for this child, so any view type is accepted under
                // view_tab_line.
                View tabLine = ViewBindings.findChildViewById(view, id);
                if (tabLine != null) {
                    // The root must be a RelativeLayout, or this cast throws ClassCastException
                    // after all three children were found.
                    return new ActivityMainBinding((RelativeLayout) view, tabLayout, viewPager, tabLine);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root, not the parent; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return ActivityMainBinding.bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
