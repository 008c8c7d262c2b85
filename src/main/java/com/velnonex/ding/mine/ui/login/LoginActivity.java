package com.velnonex.ding.mine.ui.login;

import android.content.Context;
import android.content.Intent;

import com.drameria.yee.common.bean.Resource;
import com.ixvolia.mojinclx.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velnonex.ding.mine.ui.login.view.UserLoginView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

import base.BaseActivity;
import callback.ResultCallback;
import login.LoginManager;
import network.NetworkHolder;
import util.ToastUtils;

/**
 * Login screen. Hosts UserLoginView; when WeChat's auth code arrives on "COMMAND_SENDAUTH" it
 * exchanges the code with the backend (POST api/login) for the user, stores the user with the
 * channel "WX-APP" (LoginManager.login posts the login event) and closes.
 */
public final class LoginActivity extends BaseActivity {

    public static final Launcher Companion = new Launcher();

    public static final class Launcher {

        public Launcher() {
        }

        public final void start(Context context) {
            if (context != null) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        UserLoginView loginView = findViewById(R.id.login_view);
        loginView.init(this);
        LiveEventBus.<Resource<String>>get("COMMAND_SENDAUTH").observe(this, resource -> login(resource.data));
    }

    /**
     * Exchanges WeChat's auth code for the user. A failed exchange shows the backend's message and
     * keeps the screen open.
     */
    public void login(String code) {
        NetworkHolder.INSTANCE.request("login", Collections.singletonMap("code", code), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject user = new JSONObject(data);
                    LoginManager.login(user.getString("userId"), user.optString("nickname"), user.optString("avatar"), "WX-APP");
                    finish();
                } catch (JSONException e) {
                    ToastUtils.show(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
