/*
 * Maps a route name to one of two activity classes and starts it, optionally with extras. navigate
 * is the single entry point: it decides whether extras survive, picks the class, and uses the
 * given activity as the context or falls back to the application context from AppHolder.
 */
package route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnonex.ding.mine.ui.login.LoginActivity;
import com.velnonex.ding.mine.ui.vip.VipActivity;

import app.AppHolder;
import pay.PayService;

/**
 * Opens a screen by its route name: "loginActivity" or "vipActivity".
 */
public final class RouteHelper {

    public static final class Launcher {

        /**
         * Starts the screen of route with extras (null for none). Bit 4 of mask means extras was
         * left out. With no activity the screen starts from the application context in a new task.
         * An unknown route opens nothing.
         */
        public static void navigate(PayService service, Activity activity, String route, Bundle extras, int mask, Object marker) {
            // Even a non-null extras bundle is dropped when bit 4 is set; for example, mask 5
            // drops extras while mask 3 keeps them.
            if ((mask & 4) != 0) {
                extras = null;
            }
            Class<?> target;
            if ("loginActivity".equals(route)) {
                target = LoginActivity.class;
            } else if ("vipActivity".equals(route)) {
                target = VipActivity.class;
            } else {
                // Any other route, null included, returns before an Intent is built.
                return;
            }
            Context context = activity != null ? activity : AppHolder.getContext();
            Intent intent = new Intent(context, target);
            if (extras != null) {
                intent.putExtras(extras);
            }
            if (activity == null) {
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
                // context, so the flag is added only on the application-context path.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
