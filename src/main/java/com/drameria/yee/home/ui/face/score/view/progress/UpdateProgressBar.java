/*
 * Draws a horizontal bar whose single child is a right-aligned percentage label; the label's width
 * grows with the progress, so its colored background forms the filled part over the bar's own
 * background. Construction reads the styled attributes and builds the label, then onMeasure sets
 * mViewWidth from the width spec and takes the height from the label. setProgress scales by that
 * stored width, so before the first measure pass mViewWidth is 0 and the label's width is left
 * unchanged.
 */
package com.drameria.yee.home.ui.face.score.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import res.StyleableAttrs;

public class UpdateProgressBar extends FrameLayout {
    /* drawing */
    /**
     * progress bar label
     */
    public TextView mWordLabel;
    /**
     * text size
     */
    public float mWordTextSize;
    /**
     * default text size
     */
    public float mDefaultWordTextSize;
    /**
     * text color
     */
    public int mWordTextColor;

    public int mGradientWidth;

    /**
     * Drawable resource for the label; 0 selects mDefaultDisplayColor instead.
     */
    public int mWordBgRes;

    /**
     * Drawable resource for the bar itself; 0 selects mDefaultBgColor instead.
     */
    public int mBgRes;
    /**
     * width of the view
     * 当前view的宽度
     */
    public int mViewWidth;
    /**
     * label layout param
     */
    public ViewGroup.LayoutParams mLabelParams;

    public final int mDefaultDisplayColor = Color.rgb(66, 145, 241);
    public final int mDefaultBgColor = Color.rgb(204, 204, 204);
    public final int mDefaultWordTextColor = Color.rgb(66, 145, 241);

    public UpdateProgressBar(final Context context,
                             final AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so only the attrs and the theme supply values.
        this(context, attrs, 0);
    }

    public UpdateProgressBar(final Context context,
                             final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    /**
     * convert dp to px
     *
     * @param dp: dp value
     * @return: px value
     */
    public int dpToPx(final float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 4 dp is
        // 11.0 + 0.5, giving 11, and 8 dp gives 22.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void initAttributes(final AttributeSet attrs,
                                     final int defStyleAttr) {
        // Used only when the wordTextSize attribute is absent: 8 sp, in pixels like the attribute.
        mDefaultWordTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                getContext().getResources().getDisplayMetrics());
        // Passing defStyleAttr lets a theme style supply values that the layout leaves unset.
        TypedArray t = getContext().getTheme()
                .obtainStyledAttributes(attrs, StyleableAttrs.UpdateProgressBar, defStyleAttr, 0);
        mWordTextSize = t
                .getDimension(StyleableAttrs.UpdateProgressBar_wordTextSize, mDefaultWordTextSize);
        // 0 when absent: createLabel then paints the default colors.
        mWordBgRes = t.getResourceId(
                StyleableAttrs.UpdateProgressBar_wordBackground, 0);
        mBgRes = t.getResourceId(
                StyleableAttrs.UpdateProgressBar_barBackground, 0);
        mWordTextColor = t.getColor(
                StyleableAttrs.UpdateProgressBar_wordTextColor, mDefaultWordTextColor);

        // createLabel must run after the reads above, since it uses mBgRes, mWordBgRes,
        // mWordTextSize and mWordTextColor.
        createLabel();

        // The value 3 is converted as pixels to dp: at density 3 it gives 1, at density 2 it gives
        // 1.5 + 0.5, which is 2.
        mGradientWidth = (int) (pxToDp(3));
        t.recycle();
    }

    /**
     * convert px to dp
     *
     * @param px: px value
     * @return: dp value
     */
    public int pxToDp(final float px) {
        return (int) (px / getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void createLabel() {
        if (mBgRes != 0) {
            this.setBackgroundResource(mBgRes);
        } else {
            this.setBackgroundColor(mDefaultBgColor);
        }
        mWordLabel = new TextView(getContext());
        // The size is applied in pixels because getDimension already converted the attribute, as
        // applyDimension did for the 8 sp default.
        mWordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWordTextSize);
        // Right gravity keeps the number at the growing end of the fill.
        mWordLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mWordLabel.setTextColor(mWordTextColor);
        mWordLabel.setLines(1);
        if (mWordBgRes != 0) {
            mWordLabel.setBackgroundResource(mWordBgRes);
        } else {
            mWordLabel.setBackgroundColor(mDefaultDisplayColor);
        }
        mWordLabel.setPadding(dpToPx(4), 0,
                dpToPx(8), 0);
        mWordLabel.setText("0" + " %");
        this.addView(mWordLabel);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec,
                          final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 得出容器的宽度
        if (widthMode == MeasureSpec.EXACTLY) {
            // Without an exact width the bar uses at most 100 px: AT_MOST 300 gives 100, AT_MOST
            // 80 gives 80, and UNSPECIFIED gives 100.
            mViewWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            mViewWidth = Math.min(100, widthSize);
        } else {
            mViewWidth = 100;
        }

        // 得出容器的高度
        if (heightMode == MeasureSpec.EXACTLY) {
        } else if (heightMode == MeasureSpec.AT_MOST) {
            Math.min(100, heightSize);
        }
        // Each child is measured against this view's own specs with no padding; the label's params
        // are changed only after this loop, so those changes take effect from the next measure
        // pass.
        for (int i = 0; i < getChildCount(); i++) {
            /**
             * 自定义ViewGroup非常注意一点，就是需要对每个子view进行measure，否则子View无法显示
             */
            View child = getChildAt(i);
            ViewGroup.LayoutParams childLp = child.getLayoutParams();
            int measureSpecWidth = getChildMeasureSpec(widthMeasureSpec, 0, childLp.width);
            int measureSpecHeight = getChildMeasureSpec(heightMeasureSpec, 0, childLp.height);
            child.measure(measureSpecWidth, measureSpecHeight);
        }
        mLabelParams = mWordLabel.getLayoutParams();
        mLabelParams.width = LayoutParams.WRAP_CONTENT;
        mLabelParams.height = LayoutParams.MATCH_PARENT;
        mWordLabel.setLayoutParams(mLabelParams);
        // The bar's height is the label's measured height, so the text size and padding decide it.
        int textHeight = mWordLabel.getMeasuredHeight();
        setMeasuredDimension(mViewWidth,
                textHeight);
    }

    public void setProgress(int progress) {
        mWordLabel.setText(progress + "%");
        // Integer math truncates: 37 percent of a 250 px bar is 9250 / 100, which is 92 px.
        int progressWidth = progress * mViewWidth / 100;
        int measuredWidth = mWordLabel.getMeasuredWidth();
        // The label is only ever widened here; when its last measured width already reaches the
        // fill width, for example after a larger earlier progress, it keeps that width.
        if (measuredWidth < progressWidth) {
            mWordLabel.setWidth(progressWidth);
        }
    }
}
