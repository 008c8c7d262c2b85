/*
 * Both methods use the same bus key, so every post reaches every observer of that key. observe
 * ties delivery to the owner's lifecycle.
 */
package login;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Login state changes on the event bus: true after a login, false after a logout.
 */
public final class LoginEvents {
    public static final LoginEvents INSTANCE = new LoginEvents();

    private static final String KEY = "login_status";

    public static void observe(LifecycleOwner owner, Observer<Boolean> observer) {
        LiveEventBus.<Boolean>get(KEY).observe(owner, observer);
    }

    public static void post(boolean loggedIn) {
        LiveEventBus.<Boolean>get(KEY).post(loggedIn);
    }
}
