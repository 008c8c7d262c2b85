/*
 * Turns animation progress into two parabolic hops that start and end at 0, the first across [0,
 * 0.25), the second across [0.5, 0.75); every other input yields 0.
 */
package app.anim;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float value) {
        if (value < 0.25) {
            // 振幅：0.6，周期：0.25
            return (float) Math.pow((value - 0.125), 2.0) * -38.4f + 0.6f;
        } else if (value >= 0.5 && value < 0.75) {
            // 振幅：0.3，周期：0.25
            return (float) Math.pow((value - 0.625), 2.0) * -19.2f + 0.3f;
        } else {
            return 0.0f;
        }
    }
}
