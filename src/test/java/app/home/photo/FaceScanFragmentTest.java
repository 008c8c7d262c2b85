/*
 * Drives the face-scoring flow from the main screen's label3 tap: a photo is picked, analysed
 * against the test server and shown with a score, a detail text and progress bars. Each test
 * starts from setUp, which turns the VIP requirement off, accepts the consent, opens MainActivity
 * and logs a user in, so that pick can go straight to FaceActivity. The tests set and read back
 * shared state: the saved reports, the daily face counter, the VIP end time and PayConfig.
 */
package app.home.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.drameria.yee.home.ui.face.score.FaceActivity;
import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;
import com.drameria.yee.home.ui.face.score.view.ScaningFaceView;
import com.drameria.yee.home.ui.face.score.view.progress.FaceProgressView;
import com.drameria.yee.home.ui.face.score.view.progress.UpdateProgressBar;
import com.ixvolia.mojinclx.R;
import com.ixvolia.mojinclx.main.MainActivity;
import com.velnonex.ding.mine.ui.login.LoginActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.vip.DailyCounter;
import app.vip.VipStatusBus;
import config.FaceConfig;
import face.report.format.FaceAttributes;
import face.report.format.FaceScoreFormatter;
import login.LoginManager;
import pay.PayConfig;
import prefs.Prefs;
import testutil.AppRun;
import testutil.FacePhotos;
import testutil.WithServer;
import user.ProtocolState;
import viewmodel.FaceViewModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceScanFragmentTest extends WithServer {
    private MainActivity main;

    @Before
    public void setUp() {
        FaceConfig.setVipRequired(false);
        ProtocolState.accept();
        // AppRun.next returns the activity the launched one starts; with consent accepted, the
        // cast shows it is MainActivity.
        main = (MainActivity) AppRun.next(AppRun.launch());
        LoginManager.login("u1", "nick", "", "WX-APP");
    }

    private FaceActivity pick(File photo) throws Exception {
        // Both permissions are granted first, because without them a tap on label3 brings an
        // explanation dialog instead of a pick, as selectAsksForLoginThenExplainsAndReportsDenials
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        return (FaceActivity) FacePhotos.pick(main, main.findViewById(R.id.label3), photo);
    }

    private static void vipFor(long ms) {
        // The VIP end time is an absolute moment, so a positive ms lies in the future and a
        // negative one, as in vipFor(-1), has already passed.
        Prefs.putLong("sp_key_vip_end_time", System.currentTimeMillis() + ms);
    }

    @Test
    public void eachPickedPhotoGetsItsOwnAnalysis() throws Exception {
        String before = null;
        for (int i = 0; i < 2; i++) {
            // The last two arguments change on each pass (for i = 1 they are 0xff9c7456 and
            // 0xff5ca87e instead of 0xffdcb496 and 0xff3c281e), so the two photos differ and so
            // must their details.
            FaceActivity face = pick(FacePhotos.photo("p" + i + ".jpg", 120, 90, 0xffdcb496 - i * 0x404040, 0xff3c281e + i * 0x208060));
            ScaningFaceView view = face.mBinding.faceScanView;
            AppRun.waitFor(() -> view.resultView.getVisibility() == View.VISIBLE);
            // Lets the bar animations run for 2.1 s so the texts hold their final values.
            FacePhotos.play(2100);
            List<BaiduInfo> reports = FaceViewModel.getSavedReports();
            // Each analysis adds one saved report; index 0 is the newest, since its summary must
            // match what the view shows now.
            assertEquals(i + 1, reports.size());
            BaiduInfo info = reports.get(0);
            assertEquals(FaceScoreFormatter.buildFaceSummary(info, true), view.scoreView.getText().toString());
            String detail = view.detailBeauty.getText().toString();
            // The service is not asked for race, so its default shows.
            assertTrue(detail.endsWith("黄种人，可能性为50% 。您的颜值评分为，" + FaceAttributes.getBeautyText(info) + "分。"));
            // The service's probabilities have two decimals: the bar shows them as whole percents.
            assertEquals(Math.round((double) FaceAttributes.getEmotionInfo(info)[1] * 100) + "%", view.emotionView.progressView.getText().toString());
            assertFalse(face.mBinding.rechargeView.isLocked());
            // On the first pass the text is compared with null, which any text passes; the second
            // pass requires a new detail.
            assertNotEquals(before, detail);
            before = detail;
        }
        // Two analyses use up two counts on today's face counter.
        assertEquals(2, DailyCounter.todayCount(DailyCounter.CounterType.FACE));
    }

    @Test
    public void selectAsksForLoginThenExplainsAndReportsDenials() {
        LoginManager.logout();
        main.findViewById(R.id.label3).performClick();
        // While logged out, the tap only opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginManager.login("u1", "nick", "", "WX-APP");
        main.findViewById(R.id.label3).performClick();
        AppRun.idleFor(50);
        // Without granted permissions, the tap first shows a dialog that names the camera.
        AlertDialog dialog = (AlertDialog) AppRun.shownDialog();
        assertTrue(String.join("", AppRun.texts(dialog.getWindow().getDecorView())).contains("相机"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idleFor(50);
        assertEquals("未获得所需权限，无法选择照片", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.label3).performClick();
        AppRun.idleFor(50);
        ((AlertDialog) AppRun.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleFor(50);
        // Accepting leads to one system request for both permissions at once; answering it with -1
        // for each (PackageManager.PERMISSION_DENIED) reports the denial with a toast pointing to
        // the system settings.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] both = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(2, both.length);
        // A result code of -1 is Activity.RESULT_OK, so the request itself completed and only the
        // permissions are refused.
        shadowOf(main).receiveResult(asked, -1, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, both)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{-1, -1}));
        AppRun.idleFor(50);
        assertEquals("权限已被拒绝，请在系统设置中开启后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileThatIsNoImageShowsDetectionFailed() throws Exception {
        // The file has a .jpg name but holds text bytes, so only its content can make detection
        // fail.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
        Files.write(text.toPath(), "no image".getBytes());
        FaceActivity face = pick(text);
        AppRun.waitFor(() -> "检测失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(face.mBinding.faceScanView.isScanFailed);
        assertEquals(View.INVISIBLE, face.mBinding.faceScanView.resultView.getVisibility());
        // A failed detection saves no report and uses no daily count.
        assertEquals(0, FaceViewModel.getSavedReports().size());
        assertEquals(0, DailyCounter.todayCount(DailyCounter.CounterType.FACE));
    }

    @Test
    public void noNetworkOrTheDailyLimitStopsTheAnalysis() throws Exception {
        File photo = FacePhotos.photo("a.jpg", 40, 40, 0xff808080, 0xff202020);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back after the offline pick.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, FaceActivity still opens and stays open, and only the toast tells the user.
        assertFalse(pick(photo).isFinishing());
        AppRun.idleFor(50);
        assertEquals("网络不可用，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        Prefs.putLong("count_face_count", 51);
        Prefs.putString("count_face_date", "2000-01-01"); // another day's count is no count today
        // Because the stored date is not today, the 51 is ignored: the pick goes ahead and the
        // counter starts anew at 1.
        assertFalse(pick(photo).isFinishing());
        AppRun.waitFor(() -> DailyCounter.todayCount(DailyCounter.CounterType.FACE) == 1);
        // Now the date is today's, so 51 counts and the screen closes at once with the used-up
        // toast, while 50 still lets a pick through.
        Prefs.putLong("count_face_count", 51);
        assertTrue(pick(photo).isFinishing());
        AppRun.idleFor(50);
        assertEquals("您今日次数已经使用完，请明日再使用~", ShadowToast.getTextOfLatestToast());
        Prefs.putLong("count_face_count", 50);
        assertFalse(pick(photo).isFinishing());
    }

    @Test
    public void theVipLockHidesTheScoreUntilTheUserIsVip() throws Exception {
        FaceConfig.setVipRequired(true);
        File photo = FacePhotos.photo("a.jpg", 40, 40, 0xffd0a080, 0xff403020);
        LoginManager.logout();
        PayConfig.enabled = false; // lets a logged-out user pick: locked, VIP time or not
        vipFor(86_400_000L);
        FaceActivity loggedOut = pick(photo);
        // Logged out, the result stays locked even though VIP time is set.
        AppRun.waitFor(() -> loggedOut.mBinding.rechargeView.isLocked());
        PayConfig.enabled = true;
        vipFor(-1);
        LoginManager.login("u1", "nick", "", "WX-APP");
        // With the VIP time expired, pay on and a user logged in, the score and the ranking show
        // question marks and the panel offers every pay label.
        FaceActivity face = pick(photo);
        ScaningFaceView view = face.mBinding.faceScanView;
        AppRun.waitFor(() -> view.resultView.getVisibility() == View.VISIBLE);
        AppRun.idleFor(100);
        AppRun.screenshot(face, "face-locked");
        String shown = view.scoreView.getText().toString();
        assertTrue(shown.startsWith("颜值  ?  分"));
        assertTrue(view.resultTitle.getText().toString().contains("排名第xx名，超过了?%"));
        String panel = String.join("|", AppRun.texts(face.mBinding.rechargeView));
        for (String label : PayConfig.INSTANCE.getLabels()) {
            assertTrue(panel, panel.contains("开通" + label));
        }
        assertTrue(panel.contains("开通VIP后，即可查看分数和测脸详情"));

        VipStatusBus.INSTANCE.post(true); // still no VIP time: the lock stays
        AppRun.idleFor(50);
        assertTrue(face.mBinding.rechargeView.isLocked());
        vipFor(86_400_000L);
        // With VIP time stored, the same event unlocks, so the stored end time decides, not the
        // event's value alone.
        VipStatusBus.INSTANCE.post(true);
        AppRun.idleFor(50);
        assertFalse(face.mBinding.rechargeView.isLocked());
        // Unlocking puts view.scoreText where the placeholder " ? " stood and leaves the rest of
        // the line as it was.
        assertEquals(shown.replace(" ? ", view.scoreText), view.scoreView.getText().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void barsShowWholePercentsInTheirOwnSizesAndColors() {
        // A bar without attributes: the default colors and 8 sp (16 px at density 2).
        UpdateProgressBar plain = new UpdateProgressBar(main, null);
        assertEquals(Color.rgb(204, 204, 204), ((ColorDrawable) plain.getBackground()).getColor());
        assertEquals(Color.rgb(66, 145, 241), ((ColorDrawable) plain.mWordLabel.getBackground()).getColor());
        assertEquals(16f, plain.mWordLabel.getTextSize(), 0.01f);
        UpdateProgressBar sized = new UpdateProgressBar(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.wordTextSize, "10dp").build());
        // An attribute overrides the size: 10dp at density 2 gives 20 px.
        assertEquals(20f, sized.mWordLabel.getTextSize(), 0.01f);

        FaceProgressView bar = new FaceProgressView(main, null);
        // The value is a fraction; after the 2.1 s animation, 0.29 shows as 29%, rounded to a
        // whole percent.
        bar.setValue("情绪", 0.29);
        FacePhotos.play(2100);
        assertEquals("29%", bar.progressView.getText().toString());
    }
}
