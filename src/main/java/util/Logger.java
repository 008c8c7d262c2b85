/*
 * Passing msg through String.valueOf logs a null message as the text null.
 */
package util;

import android.util.Log;

/**
 * Writes the app's debug lines to logcat under one tag.
 */
public final class Logger {
    public static void log(String msg) {
        Log.d("mojinclx", String.valueOf(msg));
    }
}
