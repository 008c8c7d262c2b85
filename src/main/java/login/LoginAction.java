/*
 * Creates a new WeChat API handle on each call, registers the app id, then sends the auth request.
 * The result arrives later, only through WXEntryActivity.
 */
package login;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.AppConfig;

import time.Clock;

import util.Logger;

/**
 * Starts a WeChat login: sends WeChat's auth request (SendAuth.Req) through the WeChat SDK.
 * WeChat answers in WXEntryActivity, which posts the auth code on "COMMAND_SENDAUTH".
 */
public final class LoginAction {

    public void start(Activity activity) {
        if (activity == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId());
        // Registration comes before sendReq so WeChat knows which app id sends the request.
        api.registerApp(AppConfig.wxAppId());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The time makes each state value differ: login_ followed by the current millis.
        req.state = "login_" + Clock.INSTANCE.currentTimeMillis();
        boolean sent = api.sendReq(req);
        // sent only says whether the request was handed over; it is logged, not returned.
        Logger.log("wx sendReq " + req.scope + " " + req.state + " -> " + sent);
    }
}
