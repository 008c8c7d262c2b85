/*
 * Reads the application's display metrics on every call, so the values follow configuration
 * changes. dpToPx rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which rounds to 28.
 */
package util;

import android.util.DisplayMetrics;

import app.AppHolder;

/**
 * Screen size and dp conversion from the app's display metrics.
 */
public final class ScreenUtil {
    private static DisplayMetrics metrics() {
        return AppHolder.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }
}
