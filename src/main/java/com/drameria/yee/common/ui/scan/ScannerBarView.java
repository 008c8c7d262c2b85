package com.drameria.yee.common.ui.scan;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * A scanner bar that sweeps once from the top of the view to the bottom (2 s), then disappears;
 * the listener given to startScan hears the sweep's start and end.
 */
public class ScannerBarView extends View {
    private static final long SWEEP_MS = 2000L;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = -1f;
    private ValueAnimator sweepAnimator;

    public ScannerBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScan(Animator.AnimatorListener listener) {
        if (sweepAnimator != null) {
            sweepAnimator.removeAllListeners();
            sweepAnimator.cancel();
        }
        sweepAnimator = ValueAnimator.ofFloat(0f, 1f);
        sweepAnimator.setDuration(SWEEP_MS);
        sweepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        sweepAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        sweepAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progress = -1f;
                invalidate();
            }
        });
        if (listener != null) {
            sweepAnimator.addListener(listener);
        }
        sweepAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 0f || getHeight() <= 0) {
            return;
        }
        float barHeight = getHeight() / 6f;
        float bottom = progress * getHeight();
        barPaint.setShader(new LinearGradient(0, bottom - barHeight, 0, bottom, 0x0033D6FF, 0xCC33D6FF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, bottom - barHeight, getWidth(), bottom, barPaint);
    }
}
