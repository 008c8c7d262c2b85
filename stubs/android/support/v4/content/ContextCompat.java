package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat (android.support, not served), with the one
 * method the served refresh-layout kernel calls, handed on to androidx's ContextCompat.
 */
public final class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
