package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's NestedScrollView (android.support, not served), which the
 * served refresh-layout kernel checks its content against: it is androidx's NestedScrollView.
 */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
