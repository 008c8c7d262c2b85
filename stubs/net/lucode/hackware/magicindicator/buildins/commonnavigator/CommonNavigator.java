package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for the pager-indicator library's CommonNavigator (not served): the adapter's titles
 * in a row (scrolling sideways, or sharing the width in adjust mode), the current one told so
 * and marked by a line under it that follows the pager's scrolling.
 */
public class CommonNavigator extends HorizontalScrollView implements IPagerNavigator {
    private final TitleRow row;
    private boolean adjustMode;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        row = new TitleRow(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** In adjust mode the titles share the navigator's width equally. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setMarkColor(int color) {
        row.paint.setColor(color);
    }

    public void setMarkHeight(int px) {
        row.markHeight = px;
    }

    /** Puts the adapter's titles in the row, in order. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            row.addView(title, params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        row.markPosition = position + positionOffset;
        row.invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        int count = row.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) row.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        row.markPosition = position;
        row.invalidate();
        if (position < count) {
            View current = row.getChildAt(position);
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
    }

    /** When the pager comes to rest, the mark rests under the current title. */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            row.markPosition = selected;
            row.invalidate();
        }
    }

    /** The row of titles; it draws the mark over the bottom of the titles. */
    private static final class TitleRow extends LinearLayout {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int markHeight;
        float markPosition;

        TitleRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            markHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int count = getChildCount();
            if (count == 0) {
                return;
            }
            int index = Math.max(0, Math.min(count - 1, (int) Math.floor(markPosition)));
            float fraction = markPosition - index;
            View from = getChildAt(index);
            View to = getChildAt(Math.min(count - 1, index + 1));
            float left = markLeft(from) + (markLeft(to) - markLeft(from)) * fraction;
            float right = markRight(from) + (markRight(to) - markRight(from)) * fraction;
            canvas.drawRect(left, getHeight() - markHeight, right, getHeight(), paint);
        }

        private static float markLeft(View title) {
            return title.getLeft() + title.getPaddingLeft();
        }

        private static float markRight(View title) {
            return title.getRight() - title.getPaddingRight();
        }
    }
}
