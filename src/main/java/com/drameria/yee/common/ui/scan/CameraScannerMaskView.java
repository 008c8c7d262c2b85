/*
 * Draws a dim layer, a fading trail and a line at a height driven by an endless 2 s animation from
 * 0 to 1. startScan replaces any running animator. stopScan, which also runs on detach, cancels
 * the animator and redraws the view empty.
 */
package com.drameria.yee.common.ui.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A translucent mask over the photo with a scan line that runs from top to bottom, again and
 * again, while scanning.
 */
public class CameraScannerMaskView extends View {
    private static final int SCAN_COLOR = 0xFF33D6FF;

    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trailPaint = new Paint();
    private float progress = 0f;
    private ValueAnimator scanAnimator;

    public CameraScannerMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x33000000);
        linePaint.setColor(SCAN_COLOR);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void startScan() {
        stopScan();
        scanAnimator = ValueAnimator.ofFloat(0f, 1f);
        scanAnimator.setDuration(2000);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        scanAnimator.start();
    }

    public void stopScan() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScan();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no animator the view stays blank, mask included.
        if (scanAnimator == null || getHeight() <= 0) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        // The line moves from the top edge to the bottom edge and then restarts, e.g. at height
        // 1000 and progress 0.25 it sits at y 250.
        float y = progress * getHeight();
        float trail = getHeight() / 5f;
        // The trail is a fifth of the height, a gradient that ends at the line. Its rectangle is
        // clipped at the top, so near the start only its lower part shows, e.g. progress 0.1 at
        // height 1000 draws from y 0 to 100.
        trailPaint.setShader(new LinearGradient(0, y - trail, 0, y, 0x0033D6FF, 0x6633D6FF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, Math.max(0, y - trail), getWidth(), y, trailPaint);
        canvas.drawLine(0, y, getWidth(), y, linePaint);
    }
}
