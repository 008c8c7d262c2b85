/*
 * Registers one activity lifecycle callback on the application that colours each activity's status
 * bar when that activity is created. Only onActivityCreated acts; the other callbacks are required
 * by the interface and do nothing.
 */
package theme;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Gives every activity of the app the status bar colour it is given.
 */
public final class ThemeUtils {
    /**
     * Call this once, before activities start: activities that already exist are not recoloured,
     * and every extra call registers another callback.
     */
    public static void applyTheme(Application application, final int colorRes) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // colorRes is resolved against each activity's own context, so themed or night
                // colour variants apply per activity.
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
