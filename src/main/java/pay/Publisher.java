/*
 * Two entry points that share no state: refresh only delegates to PayService, and publish applies
 * a login gate before handing control to the caller's PublishCallback.
 */
package pay;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import login.LoginManager;
import publish.PublishCallback;
import route.RouteHelper;

/**
 * Publishes a face score to the circle. The moment carries its user, so while payment is on a
 * logged-out user is sent to log in first; otherwise the callback's onStart starts the upload.
 */
public final class Publisher {

    /**
     * Reloads the user's VIP state from the backend (for a user who may have just bought VIP); a
     * change reaches the screens through VipStatusBus.
     */
    public void refresh() {
        PayService.INSTANCE.refresh();
    }

    /**
     * content is the result view being shared and circleId the circle it goes to (the app has
     * one); removeUpload is true when the upload was waiting for the analysis.
     */
    public void publish(Activity activity, View content, String circleId, boolean removeUpload,
                        PublishCallback callback, FragmentManager fragmentManager) {
        // The gate needs both conditions, so with payment switched off a logged-out user still
        // reaches onStart.
        if (PayManager.isPayEnabled() && !LoginManager.isLoggedIn()) {
            // On this path the callback is not called at all, so onStart never runs for the
            // redirected publish.
            RouteHelper.Launcher.navigate(PayService.INSTANCE, activity, "loginActivity", null, 4, null);
            return;
        }
        callback.onStart();
    }
}
