/*
 * Tests the VIP purchase screen end to end against the local server. It covers the tier prices and
 * selection styling, the login that a logged-out Pay click requires, the WeChat pay answers that
 * keep the user non-VIP or make the card VIP, stacked bills, failures with the backend down, and
 * the 48-hour offer countdown. answer simulates WeChat's replies by sending a response through the
 * SDK to the app's wxapi entry. buy places an order through PayService, waits for it on the server
 * and marks it paid there.
 */
package com.velnonex.ding.mine.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvolia.mojinclx.main.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velnonex.ding.mine.ui.login.LoginActivity;
import com.velnonex.ding.mine.ui.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.List;
import java.util.stream.Collectors;

import app.vip.VipUtils;
import config.AppConfig;
import databinding.VipBinding;
import login.LoginEvents;
import login.LoginManager;
import mine.MineFragment;
import mineres.DrawableIds;
import pay.PayService;
import prefs.Prefs;
import server.LocalServer;
import testutil.AppRun;
import time.Clock;
import testutil.WithServer;
import user.ProtocolState;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipActivityTest extends WithServer {
    /**
     * Milliseconds in a day, used to shift bill dates and to compute end dates.
     */
    private static final long DAY = 86_400_000L;

    /** WeChat's answer, sent to the app's entry NAME the way the SDK sends between apps. */
    public static Activity answer(String name, BaseResp resp) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + name;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send returns false when the message can't be dispatched. Robolectric only records the
        // started intent, so the intent is taken back from the shadow application.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The pay entry is an activity-alias: start the activity it names.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // An alias carries the real class in targetActivity, while a plain activity has only name,
        // so either way type is a loadable class name.
        String type = info.targetActivity != null ? info.targetActivity : info.name;
        // asSubclass fails at once if the resolved class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(type).asSubclass(Activity.class), intent).setup().get();
        AppRun.idleFor(50);
        return activity;
    }

    static MainActivity main() {
        ProtocolState.accept();
        return (MainActivity) AppRun.next(AppRun.launch());
    }

    static VipActivity openFromMineTab(MainActivity main) {
        main.mBinding.tabLayout.getChildAt(3).performClick();
        AppRun.idle();
        // Takes the MineFragment from the fragment manager, so it is the instance actually
        // attached to the main screen.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.binding.mineVip.performClick();
        VipActivity vip = (VipActivity) AppRun.next(main);
        // Idles 200 ms so that the VIP screen's first loads and countdown ticks have run.
        AppRun.idleFor(200);
        return vip;
    }

    static PayResp payResp(int errCode, String orderId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = orderId;
        return resp;
    }

    /** The user's orders of a tier (screens other tests left open may also buy on a login). */
    List<LocalServer.Order> orders(int tier, boolean paid) {
        // Reads the server's list on every call, so callers can poll it until an order appears.
        return server.orders().stream().filter(o -> o.tier == tier && o.paid == paid
                && o.userId.equals(LoginManager.getUserId())).collect(Collectors.toList());
    }

    LocalServer.Order buy(FragmentActivity activity, int tier) {
        PayService.INSTANCE.purchase(activity, tier);
        AppRun.waitFor(() -> !orders(tier, false).isEmpty());
        // Marks the first unpaid order of the tier paid and returns the server's order, whose
        // fields callers may then change.
        return server.payOrder(orders(tier, false).get(0).orderId);
    }

    static String orderTexts(Activity from) {
        OrderActivity orders = (OrderActivity) AppRun.next(from);
        // The order list loads asynchronously. It is ready once the empty view shows or more than
        // the title text is on screen.
        AppRun.waitFor(() -> orders.findViewById(com.ixvolia.mojinclx.R.id.orderEmpty).getVisibility() == View.VISIBLE
                || AppRun.texts(orders.getWindow().getDecorView()).size() > 1);
        return String.join("|", AppRun.texts(orders.getWindow().getDecorView()));
    }

    @Test
    public void vipScreenBuysTheChosenTierAfterLoginAndAPaidAnswerMakesTheCardVip() throws Exception {
        VipActivity vip = openFromMineTab(main());
        VipBinding b = vip.viewBinding;
        System.out.println("VIP screen: " + AppRun.texts(b.getRoot()));
        assertEquals("1个月|3个月|12个月", b.label1.getText() + "|" + b.label2.getText() + "|" + b.label3.getText());
        assertEquals("¥19.9|¥49.9|¥128", b.totalPrice1.getText() + "|" + b.totalPrice2.getText() + "|" + b.totalPrice3.getText());
        assertEquals("0.66|0.55|0.35", b.perDayPrice1.getText() + "|" + b.perDayPrice2.getText() + "|" + b.perDayPrice3.getText());
        assertEquals("38|98|298", b.originalPrice1.getText() + "|" + b.originalPrice2.getText() + "|" + b.originalPrice3.getText());
        assertTrue((b.originalPrice1.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The countdown reads "热销 HH:MM:SS". Only seconds have passed since the first visit, so it
        // still shows 47:5x:xx.
        assertTrue(b.countdownText.getText().toString().matches("热销 47:5\\d:\\d\\d"));
        View[] tags = {b.priceTag1, b.priceTag2, b.priceTag3};
        View[] tiers = {b.layVipPrice1, b.layVipPrice2, b.layVipPrice3};
        // Visits tier 0, the default that needs no click, then tiers 2, 1 and 2. After each visit,
        // only the chosen tag has alpha 1 (the others 0.54) and the selected background. Ending on
        // tier 2 makes the yearly tier the one that Pay buys below.
        for (int selected : new int[]{0, 2, 1, 2}) {
            if (selected != 0) {
                tiers[selected].performClick();
            }
            for (int i = 0; i < 3; i++) {
                assertEquals(i == selected ? 1f : 0.54f, tags[i].getAlpha(), 0.001f);
                assertEquals(i == selected ? DrawableIds.selectedPriceBg : DrawableIds.normalPriceBg,
                        shadowOf(tiers[i].getBackground()).getCreatedFromResId());
            }
        }

        // Logged out: Pay opens login; the WeChat login there resumes the purchase, once.
        b.payButton.performClick();
        assertTrue(AppRun.next(vip) instanceof LoginActivity);
        // No order exists yet, because the purchase waits for the login.
        assertTrue(server.orders().isEmpty());
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code-vip";
        // A SendAuth answer to WXEntryActivity logs the user in, and that login resumes the
        // pending purchase of tier 2.
        answer("WXEntryActivity", auth);
        AppRun.waitFor(() -> !orders(2, false).isEmpty());
        LoginEvents.post(true);
        AppRun.idleFor(500);
        // A second login event is posted above; the count staying at 1 shows the purchase resumed
        // only once.
        assertEquals(1, orders(2, false).size());
        LocalServer.Order order = orders(2, false).get(0);
        assertTrue(server.users().stream().anyMatch(u -> u.userId.equals(order.userId)));
        assertEquals("年度会员", order.title);
        // Tier 2 is the yearly bill: 365 days for 128.0.
        assertEquals(365, order.amount);
        assertEquals(128.0, order.price, 0.001);

        // An unpaid (cancelled) answer leaves the user a non-VIP.
        answer("WXPayEntryActivity", payResp(BaseResp.ErrCode.ERR_USER_CANCEL, order.orderId));
        AppRun.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The extra half second lets any status refresh finish before the non-VIP state is
        // checked.
        AppRun.idleFor(500);
        assertFalse(VipUtils.isVip());
        assertEquals("VIP：未开通", b.vipStatus.getText().toString());

        // Paid on the backend; WeChat's success answer turns the card VIP with its dates.
        server.payOrder(order.orderId);
        answer("WXPayEntryActivity", payResp(0, order.orderId));
        String today = DateUtils.today();
        // The end is 365 days from now, matching the order's amount, formatted as the card prints
        // dates.
        String end = DateUtils.formatDate(System.currentTimeMillis() + 365 * DAY);
        AppRun.waitFor(() -> b.vipStatus.getText().toString().equals("VIP：" + end + "到期"));
        System.out.println("After paid: " + AppRun.texts(b.getRoot()));
        assertTrue(VipUtils.isVip());
        assertEquals(LoginManager.getNickname(), b.holderName.getText().toString());
        assertEquals("         " + today + " 支付 >  ", b.payInfo.getText().toString());
        assertEquals("立即续费", b.renewButton.getText().toString());
        assertEquals(View.INVISIBLE, b.countdownText.getVisibility());

        // The pay info line opens the order list: the backend's bill.
        b.payInfo.performClick();
        assertEquals("购买记录|年度会员-365天|" + today, orderTexts(vip));
    }

    @Test
    public void theCardFollowsTheBills() {
        MainActivity main = main();
        LoginManager.login("u-bills", "小明", "", "WX-APP");
        LocalServer.Order old = buy(main, 2);
        // Moves the paid date of the returned order back 400 days, so its 365-day bill ended 35
        // days ago and the card shows expired.
        old.paidAt -= 400 * DAY;

        // A run-out bill: an expired card, and the offer countdown keeps running.
        VipActivity vip = openFromMineTab(main);
        VipBinding b = vip.viewBinding;
        AppRun.waitFor(() -> "VIP：已到期".equals(b.vipStatus.getText().toString()));
        assertEquals("持卡人：小明", b.holderName.getText().toString());
        String first = DateUtils.formatDate(old.paidAt);
        assertEquals("         " + first + " 支付 >  ", b.payInfo.getText().toString());
        assertEquals(View.VISIBLE, b.countdownText.getVisibility());
        String countdown = b.countdownText.getText().toString();
        AppRun.idleFor(2000);
        // countdown was read before the 2-second idle; the next line compares it with the current
        // text to prove the timer ticks.
        assertTrue(countdown.matches("热销 47:5\\d:\\d\\d"));
        assertFalse(countdown.equals(b.countdownText.getText().toString()));

        // Two new month bills stack; the start date stays the first bill's.
        buy(vip, 0);
        // Two month bills stack to an end 60 days from now; the expired yearly bill adds nothing
        // to it.
        buy(vip, 0);
        // refresh makes PayService reload the bills so that the open screen updates.
        PayService.INSTANCE.refresh();
        String end = DateUtils.formatDate(System.currentTimeMillis() + 60 * DAY);
        AppRun.waitFor(() -> ("VIP：" + end + "到期").equals(b.vipStatus.getText().toString()));
        assertEquals("         " + first + " 支付 >  ", b.payInfo.getText().toString());
        assertEquals(View.INVISIBLE, b.countdownText.getVisibility());
    }

    @Test
    public void failuresLeaveTheUserAsHeWas() {
        MainActivity main = main();
        VipActivity vip = openFromMineTab(main);
        vip.viewBinding.payInfo.performClick();
        // With no login and no orders, the list shows only its empty message.
        assertEquals("购买记录|暂无购买记录", orderTexts(vip));

        // Backend unreachable: the purchase reports the failure, and the order list says so.
        LoginManager.login("u-down", "小红", "", "WX-APP");
        // Points requests at port 1 on loopback, where they fail; the failure toast ends with that
        // host and port.
        AppConfig.useServer("http://127.0.0.1:1/");
        vip.viewBinding.payButton.performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("Pay with the backend down: " + ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("127.0.0.1:1"));
        assertFalse(VipUtils.isVip());
        assertEquals("VIP：未开通", vip.viewBinding.vipStatus.getText().toString());
        vip.viewBinding.payInfo.performClick();
        assertEquals("购买记录|购买记录加载失败", orderTexts(vip));
    }

    @Test
    public void theOfferWindowRunsFortyEightHoursFromTheFirstVisitAcrossRestarts() {
        MainActivity main = main();
        // The first visit ten hours after the device started: all 48 hours are left.
        ShadowSystemClock.advanceBy(Duration.ofHours(10));
        assertTrue(openFromMineTab(main).viewBinding.countdownText.getText().toString().matches("热销 47:59:5\\d"));
        // A window begun an hour ago, before the device restarted: 47 hours are left.
        Prefs.putLong("sp_key_time_limit", Clock.INSTANCE.currentTimeMillis() - 3_600_000L);
        assertTrue(openFromMineTab(main).viewBinding.countdownText.getText().toString().matches("热销 46:59:5\\d"));
    }
}
