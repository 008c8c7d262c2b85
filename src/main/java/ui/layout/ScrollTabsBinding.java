/*
 * View binding for a layout whose root LinearLayout holds a HorizontalScrollView and six
 * LinearLayout rows. inflate and inflateAttached inflate the layout resource and pass the root to
 * bind. bind looks up the seven children by ID and builds the binding only if all of them are
 * present.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import tabs.LayoutIds;
import tabs.ViewIds;

public final class ScrollTabsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout firstRow;
    public final LinearLayout fifthRow;
    public final LinearLayout fourthRow;
    public final HorizontalScrollView scrollContainer;
    public final LinearLayout secondRow;
    public final LinearLayout sixthRow;
    public final LinearLayout thirdRow;

    public ScrollTabsBinding(LinearLayout rootView, HorizontalScrollView scrollContainer, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow, LinearLayout sixthRow) {
        this.rootView = rootView;
        this.scrollContainer = scrollContainer;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up children in a fixed order and stops at the first absent one. id always holds the
     * last ID tried, so the exception names the view that was missing; a layout lacking secondRow,
     * for example, reports that resource's name. A child of the wrong type fails its cast with
     * ClassCastException instead.
     */
    public static ScrollTabsBinding bind(View view) {
        int id = ViewIds.scrollContainer;
        HorizontalScrollView scrollContainer = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
        if (scrollContainer != null) {
            id = ViewIds.firstRow;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (firstRow != null) {
                id = ViewIds.secondRow;
                LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (secondRow != null) {
                    id = ViewIds.thirdRow;
                    LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (thirdRow != null) {
                        id = ViewIds.fourthRow;
                        LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (fourthRow != null) {
                            id = ViewIds.fifthRow;
                            LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (fifthRow != null) {
                                id = ViewIds.sixthRow;
                                LinearLayout sixthRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (sixthRow != null) {
                                    // The view passed in must itself be a LinearLayout, or this
                                    // cast throws.
                                    return new ScrollTabsBinding((LinearLayout) view, scrollContainer, firstRow,
                                            secondRow, thirdRow, fourthRow, fifthRow, sixthRow);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(id)));
    }

    public static ScrollTabsBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's own layout_ attributes are not turned into LayoutParams.
        return inflateAttached(layoutInflater, null, false);
    }

    /**
     * parent must be non-null when attachToRoot is true, because addView is called on it;
     * otherwise it may be null.
     */
    public static ScrollTabsBinding inflateAttached(LayoutInflater layoutInflater, ViewGroup parent,
                                                    boolean attachToRoot) {
        // Inflating with attachToRoot false and adding the view afterwards makes inflate return
        // the layout's root rather than parent, which is what bind needs. parent still supplies
        // the LayoutParams.
        View root = layoutInflater.inflate(LayoutIds.scrollTabs, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
