/*
 * Draws one animated result marker: a ring that sweeps round while a line grows out of it, with
 * one or two lines of text centred in the ring. start() animates value from 0 to 360 over 2 s,
 * driving the arc sweep, its alpha and the line length, then fades the whole view out. Nothing is
 * drawn until start has been called. The mirrored flag moves the ring to the right edge and makes
 * the line grow leftward.
 */
package com.drameria.yee.home.ui.face.comic;

import util.ScreenUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * <pre>
 *     desc  : 年龄、颜值、椭圆形 进度条
 * </pre>
 */
public class FaceResultView extends View {

    private Paint paint = new Paint();
    /**
     * Set from onSizeChanged; it stays 0 until the view is first sized.
     */
    private int mViewWidth;      //整体view的宽
    private int mCircleSize = 10; //圆圈大小
    private int mStrokeWidth = 1; //圆圈边框大小
    /**
     * Current animation step from 0 to 360. It is used as the arc sweep in degrees and also as the
     * paint alpha.
     */
    private int value = 0; //值
    private int dp4 = 4;

    private boolean mMirrored = false;
    private String mExtraTitle = null;
    private String mExtraScore = null;

    /**
     * 开始
     */
    private boolean hasStart = false;

    public FaceResultView(Context context) {
        super(context);
        initView(context);
    }

    public FaceResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FaceResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void drawView(Canvas canvas, String centerText, String centerScore, int value) {
        int radius = mCircleSize / 2;
        // For example, with width 300 and circle size 60, radius is 30, maxLineLength is 240, and
        // at value 90 the line is 60 long.
        int maxLineLength = mViewWidth - radius * 2;
        // Ranges from 0 to 1 and scales the line length.
        float fraction = (float) value / 360f;
        int top = mStrokeWidth + radius;
        // Ring centre x, inset by the radius plus stroke width so the outline stays inside the
        // view; top does the same vertically.
        int left = mMirrored ? mViewWidth - radius - mStrokeWidth : radius + mStrokeWidth;

        // 画圆圈
        paint.setColor(0xFF999999);
        // setColor has just set full alpha, so this replaces it with value: the ring and line
        // start fully transparent.
        paint.setAlpha(value);
        paint.setStyle(Paint.Style.STROKE);
        // The sweep starts at 0 degrees, at the right of the ring, and grows clockwise by value
        // degrees.
        canvas.drawArc(left - radius, top - radius, left + radius, top + radius, 0, value, false, paint);

        // 画从圆点扩散的line
        paint.setStyle(Paint.Style.FILL);
        // The line leaves from whichever side of the ring faces the rest of the view.
        float lineStartPosX = mMirrored ? left - radius : left + radius;
        float lineEndPosX = mMirrored ? lineStartPosX - maxLineLength * fraction : lineStartPosX + maxLineLength * fraction;
        canvas.drawLine(lineStartPosX, top, lineEndPosX, top, paint);

        // setColor includes an opaque alpha, so the text that follows is drawn at full opacity,
        // unlike the ring and line.
        paint.setColor(0xFF666666);
        // The advance width of a full-width glyph serves as the line height for vertical text
        // offsets.
        float glyphHeight = paint.measureText("占");

        // 画中间第一行
        if (centerText != null) {
            float textLength = paint.measureText(centerText);
            // With no score, the baseline drops half a glyph to centre the single line; with a
            // score, the title sits on the centre line.
            canvas.drawText(centerText,
                left - textLength / 2,
                centerScore == null ? top + glyphHeight / 2 : top,
                paint);
        }

        if (centerScore != null) {
            float textLength = paint.measureText(centerScore);
            float scoreLeft = left - textLength / 2;
            // With a title, the score goes one glyph height below the centre; alone, it is centred
            // the same way as a lone title.
            float baseLine = centerText == null ? top + glyphHeight / 2 : top + glyphHeight;
            canvas.drawText(centerScore, scoreLeft, baseLine, paint);
        }

        // 恢复原状
        paint.setAlpha(255);
    }

    private void initView(Context context) {
        dp4 = ScreenUtil.dpToPx(4);
        mStrokeWidth = ScreenUtil.dpToPx(1);
        // The ring is 40 dp across, and the stroke width set below is also used as the outline
        // inset.
        mCircleSize = ScreenUtil.dpToPx(40);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(ScreenUtil.dpToPx(11));
        paint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasStart) {
            drawView(canvas, mExtraTitle, mExtraScore, value);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawing maths assumes the ring plus its line fit this width.
        mViewWidth = w;
    }

    /**
     * 开始
     */
    public void start() {
        // Restores visibility, since a previous run ends with the fade at alpha 0.
        setAlpha(1.0f);
        ValueAnimator progressAnim = ValueAnimator.ofInt(0, 360); // 0->  360
        progressAnim.setInterpolator(new LinearInterpolator());
        progressAnim.setDuration(2000);
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = ((Integer) animation.getAnimatedValue()).intValue();
                invalidate();
            }
        });

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        // The delay counts from the end of the progress animation, because the set plays it after
        // progress: the fade runs from 5500 to 6000 ms.
        alphaAnim.setStartDelay(3500);
        alphaAnim.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(progressAnim).before(alphaAnim);

        animatorSet.start();

        // Set after the set starts; onDraw ignores the view until this is true.
        hasStart = true;
    }

    /**
     * Title and score may be null; drawView then skips that line and recentres the other.
     */
    public void start(boolean mirrored, String extraTitle, String extraScore) {
        mMirrored = mirrored;
        mExtraTitle = extraTitle;
        mExtraScore = extraScore;
        start();
    }
}
