package app.home.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.drameria.yee.home.ui.face.score.FaceActivity;
import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;
import com.drameria.yee.home.ui.face.score.view.ScaningFaceView;
import com.ixvolia.mojinclx.R;
import com.ixvolia.mojinclx.main.MainActivity;
import com.velnonex.ding.mine.ui.login.LoginActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.vip.DailyCounter;
import config.FaceConfig;
import face.report.format.FaceAttributes;
import face.report.format.FaceScoreFormatter;
import login.LoginManager;
import pay.PayConfig;
import server.LocalServer;
import testutil.AppRun;
import testutil.FacePhotos;
import user.ProtocolState;
import viewmodel.FaceViewModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceScanFragmentTest {
    private LocalServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppRun.startServer();
        FaceConfig.setVipRequired(false);
        PayConfig.enabled = true;
        ProtocolState.accept();
    }

    @After
    public void tearDown() {
        PayConfig.enabled = true;
        server.stop();
    }

    private String[] select() {
        main.findViewById(R.id.label3).performClick();
        AppRun.idleFor(50);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        return asked == null ? null : asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    }

    @Test
    public void eachPickedPhotoGetsItsOwnAnalysis() throws Exception {
        LoginManager.login("u1", "nick", "", "WX-APP");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        main = (MainActivity) AppRun.next(AppRun.launch());
        String first = null;
        for (int i = 0; i < 2; i++) {
            FaceActivity face = (FaceActivity) FacePhotos.pick(main, main.findViewById(R.id.label3),
                    FacePhotos.photo("p" + i + ".jpg", 120, 90, 0xffdcb496 - i * 0x404040, 0xff3c281e + i * 0x208060));
            ScaningFaceView view = face.mBinding.faceScanView;
            FacePhotos.until(() -> view.resultView.getVisibility() == View.VISIBLE);
            FacePhotos.play(2100);
            List<BaiduInfo> reports = FaceViewModel.getSavedReports();
            assertEquals(i + 1, reports.size());
            BaiduInfo info = reports.get(0);
            assertEquals(FaceScoreFormatter.buildFaceSummary(info, true), view.scoreView.getText().toString());
            String detail = view.detailBeauty.getText().toString();
            // The service is not asked for race, so its default shows.
            assertTrue(detail.endsWith("黄种人，可能性为50% 。您的颜值评分为，" + FaceAttributes.getBeautyText(info) + "分。"));
            assertEquals((int) ((double) FaceAttributes.getEmotionInfo(info)[1] * 100) + "%", view.emotionView.progressView.getText().toString());
            assertFalse(face.mBinding.rechargeView.isLocked());
            assertNotEquals(first, detail);
            first = detail;
        }
        assertEquals(2, DailyCounter.todayCount(DailyCounter.CounterType.FACE));
    }

    @Test
    public void selectAsksForLoginThenExplainsAndReportsDenials() {
        main = (MainActivity) AppRun.next(AppRun.launch());
        assertNull(select());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginManager.login("u1", "nick", "", "WX-APP");
        assertNull(select());
        AlertDialog dialog = (AlertDialog) AppRun.shownDialog();
        assertTrue(String.join("", AppRun.texts(dialog.getWindow().getDecorView())).contains("相机"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idleFor(50);
        assertEquals("未获得所需权限，无法选择照片", ShadowToast.getTextOfLatestToast());

        assertNull(select());
        ((AlertDialog) AppRun.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleFor(50);
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] both = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(2, both.length);
        shadowOf(main).receiveResult(asked, -1, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, both)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{-1, -1}));
        AppRun.idleFor(50);
        assertEquals("权限已被拒绝，请在系统设置中开启后再试", ShadowToast.getTextOfLatestToast());

        // With pay off: no login, no explanation, and the photos only.
        LoginManager.logout();
        PayConfig.enabled = false;
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, select());
        assertNull(AppRun.shownDialog());
    }
}
