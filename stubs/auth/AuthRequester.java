package auth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WeChat's sign-in token service (the code to access_token exchange at WeChat's
 * oauth2 address), an outside service that can't be had here. It goes nowhere: it keeps the
 * address it was asked for and answers on the handler, as message 1 with the reply JSON under
 * "result", the way that service answers this app: the app carries placeholder credentials, so
 * the answer is the service's error reply, which has no openid.
 */
public final class AuthRequester {
    public static final AuthRequester INSTANCE = new AuthRequester();

    /** The addresses asked for, oldest first. */
    public static final List<String> requests = new ArrayList<>();

    public static void requestAccessToken(Handler handler, String url, int command) {
        requests.add(url);
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain(handler, 1);
        Bundle data = new Bundle();
        data.putString("result", "{\"errcode\":40013,\"errmsg\":\"invalid appid\"}");
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
