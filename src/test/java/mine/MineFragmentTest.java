/*
 * Checks the mine tab across login, VIP and payment states. It covers the header and entry texts,
 * the screen each entry starts, the share and support dialogs, and the face-report list.
 * openMineTab launches the app as a user would and returns the attached MineFragment. shown idles
 * and then lists every text under the fragment, and opened clicks an entry and returns, and
 * consumes, the intent it started.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;
import com.ixvolia.mojinclx.R;
import com.ixvolia.mojinclx.main.MainActivity;
import com.velnonex.ding.mine.ui.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.vip.VipStatusBus;
import app.vip.VipUtils;
import databinding.FragmentMineBinding;
import dialog.SupportDialog;
import login.LoginManager;
import pay.PayConfig;
import pay.PayService;
import server.LocalServer;
import social.SocialSdk;
import testutil.AppRun;
import testutil.WithServer;
import time.Clock;
import user.ProtocolState;
import util.DateUtils;
import util.JsonUtils;
import viewmodel.FaceViewModel;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends WithServer {
    /**
     * The entry labels under the header in every state; the pay-off case removes the orders entry
     * from this list.
     */
    private static final String ENTRIES = "我的订单, 分享给好友, 测脸报告, 联系客服, 用户协议, 隐私政策, 隐私设置, 设置";

    /** Launches the app and opens the mine tab, as the user does. */
    private static MineFragment openMineTab() {
        ProtocolState.accept();
        Activity splash = AppRun.launch();
        // A logged-in user's splash waits for the bills before it opens the main screen.
        AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) AppRun.next(splash);
        main.mBinding.tabLayout.getChildAt(3).performClick();
        AppRun.idleFor(20);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static String shown(MineFragment mine) {
        AppRun.idleFor(20);
        return AppRun.texts(mine.binding.getRoot()).toString();
    }

    private static Intent opened(MineFragment mine, View entry) {
        entry.performClick();
        AppRun.idleFor(20);
        return shadowOf(mine.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void headerFollowsLoginAndVipAndEachEntryOpensItsScreen() {
        MineFragment mine = openMineTab();
        FragmentMineBinding b = mine.binding;
        assertEquals("[魔镜测脸型, 登录后享受更多功能，您还未登录~, 去登录, 新用户仅19.9元, 开通会员, " + ENTRIES + "]", shown(mine));

        // Entries and expected class names pair by index. Indices 4 and 5 are both WebActivity and
        // are told apart by their key_title extra.
        View[] entries = {b.mineHeader, b.mineVip, b.mineOrder, b.mineReport, b.mineAgreement, b.minePrivacy, b.minePrivateSet, b.mineSetting};
        String[] screens = {"login.LoginActivity", "vip.VipActivity", "order.OrderActivity", "report.ReportActivity",
                "web.WebActivity", "web.WebActivity", "set.PrivateSetActivity", "set.SetActivity"};
        for (int i = 0; i < entries.length; i++) {
            Intent next = opened(mine, entries[i]);
            assertEquals("com.velnonex.ding.mine.ui." + screens[i], next.getComponent().getClassName());
            if (i == 4 || i == 5) {
                assertEquals(i == 4 ? "服务协议" : "隐私政策", next.getStringExtra("key_title"));
            }
        }

        b.mineShare.performClick();
        AppRun.idleFor(20);
        Dialog share = AppRun.shownDialog();
        share.findViewById(R.id.share_confirm).performClick();
        List<String[]> shares = SocialSdk.INSTANCE.shares;
        // Reads the last share that SocialSdk recorded: element 0 is the title and element 1 the
        // description.
        assertEquals("向你推荐使用\"魔镜测脸型\"APP", shares.get(shares.size() - 1)[0]);
        assertEquals("拍一张照片，测脸型、看颜值，趣味AI面部分析", shares.get(shares.size() - 1)[1]);
        b.mineSupport.performClick();
        AppRun.idleFor(20);
        // The support entry adds a SupportDialog under the tag "tag" in the fragment's child
        // manager.
        assertTrue(mine.getChildFragmentManager().findFragmentByTag("tag") instanceof SupportDialog);
        assertTrue(AppRun.shownDialog().isShowing());

        LoginManager.login("u1", "小明", "", "WX-APP");
        assertEquals("[小明, 新用户仅19.9元, 开通会员, " + ENTRIES + "]", shown(mine));
        // Once logged in, the header opens the VIP screen instead of login.
        assertEquals("com.velnonex.ding.mine.ui.vip.VipActivity", opened(mine, b.mineHeader).getComponent().getClassName());

        // A paid order: the next start reads the bills and shows the expiry.
        PayService.INSTANCE.purchase(mine.requireActivity(), 0);
        AppRun.waitFor(() -> !server.orders().isEmpty());
        LocalServer.Order order = server.payOrder(server.orders().get(0).orderId);
        // A second launch; a logged-in user's splash now loads the paid bill before the main
        // screen appears.
        MineFragment again = openMineTab();
        // The expiry is paidAt plus the order's day count, converted by daysToMillis and formatted
        // as a date.
        String expiry = DateUtils.formatDate(order.paidAt + DateUtils.daysToMillis(order.amount)) + "到期";
        AppRun.waitFor(() -> again.binding.mineVipText.getText().toString().equals(expiry));
        // With VIP, the expiry text replaces both the price text and the open-VIP button.
        assertEquals("[小明, " + expiry + ", " + ENTRIES + "]", shown(again));
    }

    @Test
    public void payOffShowsTheWelcomeWithoutVipOrOrders() {
        PayConfig.enabled = false;
        MineFragment mine = openMineTab();
        // With payment off, the header shows a welcome line and neither VIP nor orders appear.
        assertEquals("[魔镜测脸型, 欢迎您使用魔镜测脸型~, " + ENTRIES.replace("我的订单, ", "") + "]", shown(mine));
    }

    @Test
    public void priceTextAndHeaderFollowVipAndLoginEvents() {
        long day = DateUtils.daysToMillis(1);
        // An end time one day in the past marks a lapsed VIP, which gets the returning-user price
        // text.
        VipUtils.setEndTime(Clock.INSTANCE.currentTimeMillis() - day);
        MineFragment mine = openMineTab();
        assertEquals("老用户仅19.9元", mine.binding.mineVipText.getText().toString());

        LoginManager.login("u1", "小明", "", "WX-APP");
        VipUtils.setEndTime(Clock.INSTANCE.currentTimeMillis() + 10 * day);
        // Posting on VipStatusBus makes the open fragment refresh without a restart.
        VipStatusBus.INSTANCE.post(true);
        assertEquals("[小明, " + VipUtils.getExpireText() + ", " + ENTRIES + "]", shown(mine));

        // Logged out, a VIP gets the price text, and the hidden header lines come back.
        LoginManager.logout();
        assertEquals("[魔镜测脸型, 登录后享受更多功能，您还未登录~, 去登录, 新用户仅19.9元, 开通会员, " + ENTRIES + "]", shown(mine));
    }

    @Test
    public void reportListsTheSavedFaceReportsNewestFirst() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        Activity empty = AppRun.start(open);
        assertEquals(0, ((ListView) empty.findViewById(R.id.report_list)).getAdapter().getCount());
        assertTrue(empty.findViewById(R.id.report_empty).isShown());

        FaceViewModel face = new FaceViewModel();
        // Saves two results, ages 21 then 35, so the newest-first list shows 35 at index 0.
        for (int age : new int[]{21, 35}) {
            face.saveResult(JsonUtils.fromJson("{\"result\":{\"face_list\":[{\"age\":" + age + ",\"beauty\":60,\"gender\":{\"type\":\"male\"},\"face_shape\":{\"type\":\"oval\"}}]}}", BaiduInfo.class), "87");
        }
        // A fresh start of ReportActivity reloads the saved reports; the earlier instance stays
        // empty.
        ListView reports = AppRun.start(open).findViewById(R.id.report_list);
        assertEquals(2, reports.getAdapter().getCount());
        assertTrue(((String) reports.getAdapter().getItem(0)).endsWith("35岁"));
        assertTrue(((String) reports.getAdapter().getItem(1)).contains("颜值86.8分"));
        assertTrue(((String) reports.getAdapter().getItem(1)).endsWith("21岁"));
    }
}
