/*
 * Draws outlined text by keeping a second plain TextView, built from the same attributes but
 * painted with a stroke, and making it follow this view. onMeasure copies the current text into it
 * and measures it with the same specs. onLayout and setLayoutParams pass on bounds and params.
 * onDraw paints it before this view's own text, so the fill lands on top of the outline.
 */
package com.drameria.yee.common.ui.text.stroke;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import util.ScreenUtil;

/**
 * 给文字添加描边效果
 */
public class StrokeTextView extends AppCompatTextView {

    /**
     * Separate view used only for the outline; it is never added to a parent and is driven
     * entirely from the overrides below.
     */
    public TextView strokeView;

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: the outline is drawn first so the normal fill covers its inner half.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence stokeText = strokeView.getText();
        // Text is copied here only when it differs, and a redraw is scheduled so the outline never
        // lags behind setText calls.
        if (stokeText == null || !stokeText.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Same specs as this view, so both end up with matching sizes and line breaks.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    /**
     * The stroke view is a copy of this text from the same attributes, drawn as a white 2 dp
     * outline under the fill.
     */
    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        strokeView.getPaint().setStyle(Paint.Style.STROKE);
        strokeView.getPaint().setStrokeWidth(ScreenUtil.dpToPx(2));
        strokeView.setTextColor(Color.WHITE);
    }
}
