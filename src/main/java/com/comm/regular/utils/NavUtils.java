/*
 * Holds a static helper that opens a system settings screen; the private constructor keeps the
 * class from being instantiated.
 */
package com.comm.regular.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens system screens for the app.
 */
public final class NavUtils {

    private NavUtils() {
    }

    /**
     * Opens the system's details page of this app, where its permissions are granted or revoked.
     */
    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an Activity, such as the Application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
