/*
 * Navigation bar item that supplies its own layout and default margin resources to the Material
 * base class. After the base measure, when the height spec is UNSPECIFIED, it raises the measured
 * height to at least the spec's size and keeps the measured width and state.
 */
package app.nav;

import android.content.Context;
import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;

import res.DimenIds;
import res.LayoutIds;

public final class BottomNavItemView extends NavigationBarItemView {

    public BottomNavItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return LayoutIds.navigationItem;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return DimenIds.navigationMargin;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        // With UNSPECIFIED, resolveSizeAndState returns itemHeight unchanged; for example, a
        // measured height of 40 and a spec size of 56 give 56.
        if (modeHeight == View.MeasureSpec.UNSPECIFIED) {
            final int visibleHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            final int itemHeight = Math.max(getMeasuredHeight(), visibleHeight);
            final int height = View.resolveSizeAndState(itemHeight, heightMeasureSpec, 0);
            setMeasuredDimension(getMeasuredWidthAndState(), height);
        }
    }
}
