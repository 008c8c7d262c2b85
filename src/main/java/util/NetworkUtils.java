/*
 * Checks connectivity through ConnectivityManager's active network, with isNetworkAvailable
 * supplying the application context from AppHolder. A missing service and the absence of an active
 * network both give false.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.AppHolder;

/**
 * Whether the device has a connected network.
 */
public final class NetworkUtils {
    public static boolean isNetworkAvailable() {
        return isConnected(AppHolder.getContext());
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
