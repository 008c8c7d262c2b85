/*
 * Gives every DialogCallback hook a body that does nothing. Each static method ignores its
 * callback and arguments and returns at once, so an implementer that forwards a hook here gets no
 * effect and no error.
 */
package dialog;

import android.view.View;

import com.comm.regular.listener.DialogCallback;

import java.util.List;

/**
 * The default answers of DialogCallback, for implementers that hand a call on to them.
 */
public final class DialogCallbackDefaults {
    public static void onNeverClick(DialogCallback callback, View view) {
    }

    public static void onPermissionFailure(DialogCallback callback, List<String> permissions) {
    }

    public static void onPermissionFailureWithAskNeverAgain(DialogCallback callback, List<String> permissions) {
    }

    /**
     * permissions is a raw List here, unlike the List<String> taken by the two failure hooks.
     */
    public static void onPermissionStatus(DialogCallback callback, List permissions) {
    }

    public static void onPermissionSuccess(DialogCallback callback) {
    }

    public static void onPolicyClick(DialogCallback callback) {
    }

    public static void onProtocalClick(DialogCallback callback) {
    }

    public static void onSuspendWindowStatus(DialogCallback callback, boolean granted) {
    }
}
