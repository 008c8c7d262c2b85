package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the support library's ViewCompat (android.support, not served), with the one
 * method the served refresh-layout kernel calls, handed on to androidx's ViewCompat.
 */
public final class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
