package common;

import android.os.SystemClock;

/**
 * Tells a repeated click within 500 ms from a real one.
 */
public final class ClickGuard {
    private static long lastClick;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
