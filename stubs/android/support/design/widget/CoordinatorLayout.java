/*
 * Abstract and a FrameLayout here, unlike the design library's concrete CoordinatorLayout, which
 * extends ViewGroup.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the design library's CoordinatorLayout (android.support, not served), which the
 * served refresh-layout kernel checks its content's parent against; the app has none.
 */
public abstract class CoordinatorLayout extends FrameLayout {
    protected CoordinatorLayout(Context context) {
        super(context);
    }
}
