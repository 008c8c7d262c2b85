/*
 * Abstract here, unlike the design library's concrete AppBarLayout, so no instance can be made.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the design library's AppBarLayout (android.support, not served), which the served
 * refresh-layout kernel looks for under a CoordinatorLayout; the app has none.
 */
public abstract class AppBarLayout extends LinearLayout {
    protected AppBarLayout(Context context) {
        super(context);
    }

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public abstract int getTotalScrollRange();

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
