/*
 * Checks the recharge panel that a locked FaceActivity shows: its three prices, unit prices and
 * detail text, and that the detail opens VipActivity. Tapping a tier while logged out must go to
 * login, and the login answer must go on to order that tier. A paid answer for that order must
 * remove the lock. The answers are handed in through VipActivityTest.answer with the entry
 * activity's name.
 */
package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.drameria.yee.home.ui.face.score.FaceActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velnonex.ding.mine.ui.login.LoginActivity;
import com.velnonex.ding.mine.ui.vip.VipActivity;
import com.velnonex.ding.mine.ui.vip.VipActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.binding.home.StatisticsBinding;
import server.LocalServer;
import testutil.AppRun;
import testutil.WithServer;
import user.ProtocolState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipFragmentTest extends WithServer {

    @Test
    public void rechargePanelBuysItsTierAfterLoginAndAPaidAnswerUnlocksTheScore() throws Exception {
        ProtocolState.accept();
        Activity main = AppRun.next(AppRun.launch());
        // A photo of one uniform colour, 120 by 90, written as a JPEG to the cache dir.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(220, 180, 150));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FaceActivity.launcher.start(main, photo.getAbsolutePath());
        FaceActivity face = (FaceActivity) AppRun.next(main);
        AppRun.waitFor(() -> face.mBinding.rechargeView.isLocked());
        // The lock adds its panel with a commit that runs on the main thread after it.
        face.getSupportFragmentManager().executePendingTransactions();
        // get() throws when no VipFragment was added, failing the test there.
        VipFragment panel = (VipFragment) face.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VipFragment).findFirst().get();
        StatisticsBinding b = panel.binding;
        System.out.println("Recharge panel: " + AppRun.texts(b.getRoot()));
        // Joined with "|", so one assertion shows all three values when any of them differs.
        assertEquals("19.9|49.9|128", b.tvPriceFirst.getText() + "|" + b.tvPriceSecond.getText() + "|" + b.tvPriceThird.getText());
        assertEquals("0.66|0.55|0.35", b.tvUnitPriceFirst.getText() + "|" + b.tvUnitPriceSecond.getText() + "|" + b.tvUnitPriceThird.getText());
        assertTrue(b.tvDetail.getText().toString().endsWith("\n开通VIP后，即可查看分数和测脸详情"));
        b.tvDetail.performClick();
        // Taking this start off the queue lets AppRun.next below see the login started by the tier
        // tap, not this one.
        assertEquals(VipActivity.class.getName(), shadowOf(face).getNextStartedActivity().getComponent().getClassName());

        // Logged out: the tier opens login, and the login resumes that tier's purchase.
        b.layoutSecond.performClick();
        assertTrue(AppRun.next(face) instanceof LoginActivity);
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code-panel";
        VipActivityTest.answer("WXEntryActivity", auth);
        AppRun.waitFor(() -> !server.orders().isEmpty());
        LocalServer.Order order = server.orders().get(0);
        // Tier 1 is the second tier, matching layoutSecond and its 49.9 price above.
        assertEquals(1, order.tier);
        assertEquals("季度会员", order.title);
        assertEquals(49.9, order.price, 0.001);

        // Paid on the server first; the PayResp then names the same order through extData.
        server.payOrder(order.orderId);
        PayResp paid = new PayResp();
        paid.extData = order.orderId;
        VipActivityTest.answer("WXPayEntryActivity", paid);
        AppRun.waitFor(() -> !face.mBinding.rechargeView.isLocked());
        // Still one order: the paid answer did not place another.
        assertEquals(1, server.orders().size());
    }
}
