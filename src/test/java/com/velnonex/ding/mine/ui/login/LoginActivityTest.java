/*
 * Drives LoginActivity through the real WeChat SDK. installWeChat makes the SDK see a signed
 * WeChat package, answer turns a SendAuth.Resp into the intent WeChat would deliver to the entry
 * activity, and the test server handles the returned code. The first test logs in from the Mine
 * tab and checks the agreement tick, the request sent to WeChat, the stored user and the
 * last-login tag. The second shows that cancelled, denied or rejected answers log nobody in, and
 * the third covers the unset tick, the offline tap and the policy links.
 */
package com.velnonex.ding.mine.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvolia.mojinclx.R;
import com.ixvolia.mojinclx.main.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import login.LoginManager;
import mine.MineFragment;
import pay.PayConfig;
import server.LocalServer;
import testutil.AppRun;
import testutil.WithServer;
import user.ProtocolState;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithServer {
    /**
     * The toast each login path shows while the agreement is not ticked.
     */
    private static final String AGREE_FIRST = "请先阅读并同意《用户协议》和《隐私政策》";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs WeChat as the SDK checks it: com.tencent.mm signed with the certificate the SDK expects. */
    private void installWeChat() throws Exception {
        try (InputStream in = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            // Reading the bytes as ISO-8859-1 maps each byte to one char, so the ASCII hex run
            // stored in the class file reaches the regex intact.
            Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            assertTrue(cert.find());
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            // The matched hex text becomes the package's signature, so the SDK's check of WeChat's
            // signature passes.
            weChat.signatures = new Signature[]{new Signature(cert.group())};
            shadowOf(app.getPackageManager()).installPackage(weChat);
        }
    }

    /** WeChat's answer as WeChat sends it through the SDK's channel: the intent WXEntryActivity gets. */
    private Intent answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send must succeed; the activity intent it starts, addressed to this app's package, is
        // then taken from the shadow application.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    private static SendAuth.Resp resp(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    private static String toastAfter(View view) {
        view.performClick();
        // 20 ms of idle time lets the click's toast appear before it is read.
        AppRun.idleFor(20);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void weChatLoginFromTheMineTabLogsTheUserInAndTagsTheChannel() throws Exception {
        installWeChat();
        ProtocolState.accept();
        MainActivity main = (MainActivity) AppRun.next(AppRun.launch());
        main.mBinding.tabLayout.getChildAt(3).performClick();
        AppRun.idleFor(20);
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The Mine tab's fragment is found among the activity's fragments; the header click
            // below needs one to match.
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        mine.binding.mineHeader.performClick();
        // The intent the header tap started is run as its own LoginActivity, so the test controls
        // its lifecycle.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppRun.idleFor(50);
        LoginActivity login = screen.get();
        assertEquals("请登录魔镜测脸型", ((TextView) login.findViewById(R.id.tv_login_title)).getText().toString());
        assertEquals("微信一键登录", ((TextView) login.findViewById(R.id.btn_login_wechat)).getText().toString());
        assertTrue(login.findViewById(R.id.iv_login_wechat).isShown() && login.findViewById(R.id.iv_login_qq).isShown());
        TextView link = login.findViewById(R.id.tv_privacy_policy);
        assertTrue(link.isShown() && (link.getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        View tag = login.findViewById(R.id.tv_last_login);
        assertTrue("no last login yet: the tag is off screen", tag.getLeft() >= ((View) tag.getParent()).getWidth());

        // Pay is on, so a logged-out user starts ticked; tapping the line clears the tick.
        View line = login.findViewById(R.id.ll_agreement);
        View button = login.findViewById(R.id.btn_login_wechat);
        TextView agreement = login.findViewById(R.id.tv_agreement);
        line.performClick();
        button.performClick();
        float shake = 0;
        // The shake is an animation, so translationX is sampled over 30 × 20 ms = 600 ms and its
        // largest size is kept.
        for (int i = 0; i < 30; i++) {
            AppRun.idleFor(20);
            shake = Math.max(shake, Math.abs(agreement.getTranslationX()));
        }
        assertEquals(AGREE_FIRST, ShadowToast.getTextOfLatestToast());
        assertTrue(shake > 0);
        // No activity was started, so nothing goes to WeChat without the tick.
        assertNull(shadowOf(login).getNextStartedActivity());

        // A second tap on the line ticks it again.
        line.performClick();
        assertEquals("正在跳转，请稍候…", toastAfter(button));
        Intent toWeChat = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The extras of the intent to WeChat decode back into the SendAuth request, whose scope
        // asks for user info.
        SendAuth.Req request = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", request.scope);

        // WeChat is in front while it asks the user; then it answers with a code.
        screen.pause().stop();
        // The entry activity finishes right away; the login screen finishes only after the code
        // has been exchanged with the test server, hence the wait.
        Activity entry = AppRun.start(answer(resp(BaseResp.ErrCode.ERR_OK, "wx-code-1")));
        assertTrue(entry.isFinishing());
        AppRun.waitFor(login::isFinishing);
        // That exchange created exactly one server user, whose id and avatar LoginManager now
        // holds and whose channel is stored as the last one.
        assertEquals(1, server.users().size());
        LocalServer.User user = server.users().get(0);
        assertEquals(user.userId, LoginManager.getUserId());
        assertEquals(user.avatar, LoginManager.getAvatar());
        assertEquals("WX-APP", LoginManager.getLastChannel());
        AppRun.idleFor(20);
        // After idling, the Mine header shows the new nickname.
        assertEquals(user.nickname, mine.binding.mineTitle.getText().toString());
        screen.destroy();

        LoginActivity.Companion.start(main);
        // A second LoginActivity started from main, now after a WeChat login.
        Activity again = AppRun.next(main);
        tag = again.findViewById(R.id.tv_last_login);
        View icon = again.findViewById(R.id.iv_login_wechat);
        assertTrue(tag.isShown() && tag.getWidth() > 0);
        // Left plus right is twice the centre, so the tag is centred over the WeChat icon within 1
        // px.
        assertEquals(icon.getLeft() + icon.getRight(), tag.getLeft() + tag.getRight(), 1);
        // The tag ends on or above the icon's top, less than half an icon height above it.
        assertTrue(tag.getBottom() <= icon.getTop() && tag.getBottom() > icon.getTop() - icon.getHeight() / 2);
    }

    @Test
    public void cancelledDeniedOrRejectedAnswersLogNobodyIn() {
        Activity login = AppRun.start(new Intent(app, LoginActivity.class));
        // Each row pairs an answer with the toast it must produce.
        Object[][] answers = {
                {resp(BaseResp.ErrCode.ERR_USER_CANCEL, null), "用户取消"},
                {resp(BaseResp.ErrCode.ERR_AUTH_DENIED, null), "用户拒绝授权"},
                // A code the backend rejects: its message shows and the screen stays.
                {resp(BaseResp.ErrCode.ERR_OK, ""), "code 为空"},
        };
        for (Object[] a : answers) {
            // Every answer goes through a new entry activity, which closes after showing its
            // toast.
            Activity entry = AppRun.start(answer((BaseResp) a[0]));
            AppRun.waitFor(() -> a[1].equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(entry.isFinishing());
        }
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.isLoggedIn());
        assertTrue(server.users().isEmpty());
    }

    @Test
    public void tickNetworkAndPolicyLinks() throws Exception {
        installWeChat();
        // With pay off the tick is not preset.
        PayConfig.enabled = false;
        Activity login = AppRun.start(new Intent(app, LoginActivity.class));
        assertEquals(AGREE_FIRST, toastAfter(login.findViewById(R.id.iv_login_wechat)));
        assertEquals(AGREE_FIRST, toastAfter(login.findViewById(R.id.iv_login_qq)));
        assertNull(shadowOf(login).getNextStartedActivity());

        // The agreement text ticks too; without a network the login tap does nothing.
        login.findViewById(R.id.tv_agreement).performClick();
        // Tapping the agreement text has set the tick, so the missing network alone stops the
        // login.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The toast count is taken before the tap, so a silent tap shows as an unchanged count.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login_wechat).performClick();
        AppRun.idleFor(20);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(login).getNextStartedActivity());

        int[] links = {R.id.tv_user_protocol, R.id.tv_privacy_policy};
        String[] titles = {"服务协议", "隐私政策"};
        // The links still open their pages with the network gone, since they are tapped while
        // offline here.
        for (int i = 0; i < 2; i++) {
            login.findViewById(links[i]).performClick();
            Intent page = shadowOf(login).getNextStartedActivity();
            assertEquals("com.velnonex.ding.mine.ui.web.WebActivity", page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("key_title"));
        }
    }
}
