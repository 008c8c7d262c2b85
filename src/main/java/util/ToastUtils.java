/*
 * Posts every toast to the main looper, even when called on the main thread, so the toast appears
 * after the current message finishes; it uses the application context.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.AppHolder;

/**
 * Shows a short toast on the main thread, from any thread.
 */
public final class ToastUtils {
    public static void show(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppHolder.getContext(), msg, Toast.LENGTH_SHORT).show());
    }
}
