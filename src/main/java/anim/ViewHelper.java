/*
 * Runs one-off property animations on a view; each call starts a new animator and keeps no
 * reference to it.
 */
package anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Small attention animations: highlight pulses a view, shake moves it side to side.
 */
public final class ViewHelper {

    public static void highlight(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f));
        animator.setDuration(600);
        // Two repeats play the 600 ms pulse three times, about 1.8 s, each time growing to 115%
        // and back.
        animator.setRepeatCount(2);
        animator.start();
    }

    public static void shake(View view) {
        if (view == null) {
            return;
        }
        // The amplitude is 8 dp in pixels, e.g. 16 px at density 2, and it is halved for the last
        // swings.
        float d = view.getResources().getDisplayMetrics().density * 8;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -d, d, -d, d, -d / 2, d / 2, 0);
        animator.setDuration(500);
        animator.start();
    }
}
