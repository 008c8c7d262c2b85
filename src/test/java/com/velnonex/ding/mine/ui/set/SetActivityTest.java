/*
 * Walks through the settings screen. Opened from the mine tab, it shows the logged-out header,
 * opens the user agreement and privacy policy as web pages, and its login item either opens login
 * or logs out. Account cancellation is checked through its dialog: the negative button deletes the
 * user at the local server, and the positive one only closes the dialog. The logIn and settings
 * helpers are shared with PrivateSetActivityTest. logIn goes through LoginActivity and blocks
 * until LoginManager reports a login, so the steps after it always see a logged-in user.
 */
package com.velnonex.ding.mine.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvolia.mojinclx.main.MainActivity;
import com.velnonex.ding.mine.ui.login.LoginActivity;
import com.velnonex.ding.mine.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import login.LoginManager;
import mine.MineFragment;
import network.NetworkHolder;
import pay.PayConfig;
import testutil.AppRun;
import testutil.WithServer;
import user.ProtocolState;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends WithServer {

    /** Logs in as the app does: LoginActivity exchanges the WeChat code at the backend. */
    static void logIn(String code) {
        LoginActivity login = (LoginActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.login(code);
        // The code exchange runs asynchronously, so this polls until LoginManager holds the user.
        AppRun.waitFor(LoginManager::isLoggedIn);
    }

    static ActivityController<SetActivity> settings() {
        ActivityController<SetActivity> c = Robolectric.buildActivity(SetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetActivity.class)).setup();
        // Builds SetActivity directly, without the mine tab, and idles 50 ms so work posted during
        // setup has run before callers read its views.
        AppRun.idleFor(50);
        return c;
    }

    static String textOf(View view) {
        return String.join("|", AppRun.texts(view));
    }

    @Test
    public void settingsFromTheMineTabOpenLegalPagesLogInCancelAndLogOut() {
        ProtocolState.accept();
        MainActivity main = (MainActivity) AppRun.next(AppRun.launch());
        // Child 3 of the tab layout is the mine tab; the same index is used for the pager's
        // adapter below.
        main.mBinding.tabLayout.getChildAt(3).performClick();
        AppRun.idleFor(50);
        MineFragment mine = (MineFragment) ((FragmentPagerAdapter) main.mBinding.viewPager.getAdapter()).getItem(3);
        mine.binding.mineSetting.performClick();
        // Building from the intent the main activity started keeps any extras the mine fragment
        // attached.
        ActivityController<SetActivity> c = Robolectric.buildActivity(SetActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppRun.idleFor(50);
        SetActivity set = c.get();
        assertEquals("未登录|用户协议|隐私政策|隐私设置|注销账号|去登录|魔镜测脸型 V1.0.0",
                textOf(set.viewBiding.getRoot()));

        // Each legal item opens its own page (S1).
        set.viewBiding.userAgreementItem.performClick();
        WebActivity agreement = (WebActivity) AppRun.next(set);
        assertEquals("服务协议", agreement.binding.toolbar.getTitle().toString());
        assertEquals("https://pages.example/show/agreement.html", shadowOf(agreement.binding.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(agreement.binding.webView).getJavascriptInterface("AppInterface"));
        assertTrue(agreement.binding.webView.getSettings().getJavaScriptEnabled());
        set.viewBiding.privacyItem.performClick();
        WebActivity privacy = (WebActivity) AppRun.next(set);
        assertEquals("隐私政策", privacy.binding.toolbar.getTitle().toString());
        assertEquals("https://pages.example/show/private.html", shadowOf(privacy.binding.webView).getLastLoadedUrl());

        // Logged out, the item only opens the login screen; back from it the screen shows the user.
        set.viewBiding.logoutItem.performClick();
        AppRun.idleFor(50);
        assertTrue(AppRun.next(set) instanceof LoginActivity);
        // The absence of the logged-out toast shows that no logout happened while nobody was
        // logged in.
        assertFalse("已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        logIn("wx-code-1");
        // Pause and resume make the screen re-read the login, so the nickname now matches the
        // first user the local server created for the code.
        c.pause().resume();
        AppRun.idleFor(50);
        String nickname = server.users().get(0).nickname;
        assertEquals(nickname, set.viewBiding.nicknameText.getText().toString());
        assertEquals("退出登录", set.viewBiding.logoutItem.getText().toString());

        // Cancellation: "继续注销" (the dialog's cancel button) removes the user and opens login.
        set.viewBiding.cancelAccountItem.performClick();
        AppRun.idleFor(50);
        AlertDialog dialog = (AlertDialog) AppRun.shownDialog();
        assertTrue(textOf(dialog.getWindow().getDecorView()).startsWith("注销帐户|注销帐户是不可恢复的操作"));
        assertEquals("返回", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancellation finishes asynchronously, so the test waits for the login to drop before it
        // checks the server's users.
        AppRun.waitFor(() -> !LoginManager.isLoggedIn());
        AppRun.idleFor(50);
        assertTrue(server.users().isEmpty());
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.next(set) instanceof LoginActivity);

        // Logout forgets the user here only; the backend keeps it.
        logIn("wx-code-2");
        c.pause().resume();
        set.viewBiding.logoutItem.performClick();
        AppRun.idleFor(50);
        assertFalse(LoginManager.isLoggedIn());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.next(set) instanceof LoginActivity);
        // One user remains, the one created for wx-code-2, because the wx-code-1 user was deleted
        // by the cancellation.
        assertEquals(1, server.users().size());
        c.pause().resume();
        assertEquals("去登录", set.viewBiding.logoutItem.getText().toString());
    }

    @Test
    public void cancellationNeedsALoginTheConfirmButtonAndTheBackendsConsent() throws Exception {
        SetActivity set = settings().get();
        set.viewBiding.cancelAccountItem.performClick();
        AppRun.idleFor(50);
        // Without a login, the item only toasts and shows no dialog.
        assertEquals("您未登陆账号", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.shownDialog());

        logIn("wx-code-3");
        // "返回" (the dialog's ok button) only closes the dialog.
        set.viewBiding.cancelAccountItem.performClick();
        AppRun.idleFor(50);
        AlertDialog dialog = (AlertDialog) AppRun.shownDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits half a second of wall time, so that a request, had one been sent, would have
        // reached the server before the counts are checked.
        long end = System.currentTimeMillis() + 500;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(dialog.isShowing());
        assertEquals(1, server.users().size());
        assertTrue(LoginManager.isLoggedIn());

        // The backend no longer knows the user: its message shows and the login stays.
        NetworkHolder.INSTANCE.requestSync("account/cancel", Collections.singletonMap("userId", LoginManager.getUserId()));
        set.viewBiding.cancelAccountItem.performClick();
        AppRun.idleFor(50);
        ((AlertDialog) AppRun.shownDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LoginManager.isLoggedIn());
        // A refused cancellation starts no login screen.
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void loginItemIsHiddenWhilePaymentIsOff() {
        // PayConfig.enabled is static and read when the screen is built, so it must be turned off
        // before settings() runs.
        PayConfig.enabled = false;
        SetActivity set = settings().get();
        assertEquals(View.GONE, set.viewBiding.logoutItem.getVisibility());
        assertEquals(View.VISIBLE, set.viewBiding.cancelAccountItem.getVisibility());
    }
}
