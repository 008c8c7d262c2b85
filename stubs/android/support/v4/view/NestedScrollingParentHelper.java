package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Stand-in for the support library's NestedScrollingParentHelper (android.support, not served),
 * which the served refresh-layout kernel uses: it is androidx's helper.
 */
public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
