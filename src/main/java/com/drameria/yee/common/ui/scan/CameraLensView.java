/*
 * Draws a square or round lens frame centred in the view, with an optional bitmap stretched inside
 * it. startScanAnimation runs an endless animator whose angle moves a 90° arc around the frame,
 * and the view redraws on every step. stopScanAnimation, which also runs on detach, cancels the
 * animator and redraws without the arc.
 */
package com.drameria.yee.common.ui.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The camera lens frame drawn over the photo while it is scanned: a square or circle in the
 * middle of the view, optionally filled with a bitmap, with an arc circling along the frame while
 * the scan animation runs.
 */
public class CameraLensView extends View {
    public static final int SHAPE_SQUARE = 0;
    public static final int SHAPE_CIRCLE = 1;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lensRect = new RectF();
    private Bitmap lensBitmap;
    private int lensShape = SHAPE_SQUARE;
    private float arcStart = 0f;
    private ValueAnimator scanAnimator;

    public CameraLensView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(0xCCFFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(0xFF33D6FF);
    }

    /** The bitmap shown inside the lens; null shows none. */
    public void setCameraLensBitmap(Bitmap bitmap) {
        lensBitmap = bitmap;
        invalidate();
    }

    /** SHAPE_SQUARE or SHAPE_CIRCLE. */
    public void setCameraLensShape(int shape) {
        // Any value other than SHAPE_CIRCLE draws a square.
        lensShape = shape;
        invalidate();
    }

    public void startScanAnimation() {
        // Stopping first means repeated calls never leave two animators redrawing the view.
        stopScanAnimation();
        // The start angle goes from 0 to 360 linearly every 1.5 s, so the arc turns 240° a second.
        scanAnimator = ValueAnimator.ofFloat(0f, 360f);
        scanAnimator.setDuration(1500);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.addUpdateListener(animation -> {
            arcStart = (float) animation.getAnimatedValue();
            invalidate();
        });
        scanAnimator.start();
    }

    public void stopScanAnimation() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScanAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inset is the full arc stroke width, so the stroke, which is centred on the edge,
        // stays inside the view. E.g. at 1080×720 px and density 2, the stroke is 8, the side is
        // 720 − 16 = 704, left is 188 and top is 8.
        float inset = arcPaint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight()) - 2 * inset;
        // Nothing is drawn while the view is too small to fit the inset.
        if (side <= 0) {
            return;
        }
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        lensRect.set(left, top, left + side, top + side);
        if (lensBitmap != null) {
            // A null source rect draws the whole bitmap, scaled to the square whatever its aspect
            // ratio.
            canvas.drawBitmap(lensBitmap, null, lensRect, null);
        }
        if (lensShape == SHAPE_CIRCLE) {
            canvas.drawOval(lensRect, framePaint);
        } else {
            canvas.drawRect(lensRect, framePaint);
        }
        if (scanAnimator != null) {
            // drawArc follows the oval inscribed in lensRect, so for a square lens the arc runs
            // inside the square's edge.
            canvas.drawArc(lensRect, arcStart, 90f, false, arcPaint);
        }
    }
}
