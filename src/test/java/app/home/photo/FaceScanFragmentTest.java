package app.home.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.drameria.yee.home.ui.face.score.FaceActivity;
import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;
import com.drameria.yee.home.ui.face.score.view.ScaningFaceView;
import com.ixvolia.mojinclx.R;
import com.ixvolia.mojinclx.main.MainActivity;
import com.velnonex.ding.mine.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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

    private MainActivity main() {
        return (MainActivity) AppRun.next(AppRun.launch());
    }

    @Test
    public void eachPickedPhotoGetsItsOwnAnalysis() throws Exception {
        LoginManager.login("u1", "nick", "", "WX-APP");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        MainActivity main = main();
        View select = main.findViewById(R.id.label3);
        int[][] colours = {{0xffdcb496, 0xff3c281e}, {0xff5aa0e6, 0xfffafafa}};
        String[] details = new String[2];
        for (int i = 0; i < 2; i++) {
            FaceActivity face = (FaceActivity) FacePhotos.pick(main, select, FacePhotos.photo("p" + i + ".jpg", 120, 90, colours[i][0], colours[i][1]));
            BitmapFactory.Options crop = new BitmapFactory.Options();
            BitmapFactory.decodeFile(face.imagePath, crop);
            assertEquals(90, crop.outWidth);
            assertEquals(90, crop.outHeight);
            ScaningFaceView view = face.mBinding.faceScanView;
            FacePhotos.until(() -> view.resultView.getVisibility() == View.VISIBLE);
            FacePhotos.play(2100);
            AppRun.screenshot(face, "face-result-" + i);
            List<BaiduInfo> reports = FaceViewModel.getSavedReports();
            assertEquals(i + 1, reports.size());
            BaiduInfo info = reports.get(0);
            assertEquals(FaceScoreFormatter.buildFaceSummary(info, true), view.scoreView.getText().toString());
            details[i] = view.detailBeauty.getText().toString();
            assertTrue(details[i].endsWith("您的颜值评分为，" + FaceAttributes.getBeautyText(info) + "分。"));
            int emotion = (int) ((double) FaceAttributes.getEmotionInfo(info)[1] * 100);
            assertEquals(emotion + "%", view.emotionView.progressView.getText().toString());
            assertEquals(View.GONE, face.mBinding.rechargeView.getVisibility());
        }
        assertNotEquals(details[0], details[1]);
        assertEquals(2, DailyCounter.todayCount(DailyCounter.CounterType.FACE));
    }

    @Test
    public void selectAsksForLoginOnlyWhilePayIsOn() {
        MainActivity main = main();
        main.findViewById(R.id.label3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        PayConfig.enabled = false;
        main.findViewById(R.id.label3).performClick();
        AppRun.idleFor(50);
        // Without pay: no explanation first, and the photos only (no camera).
        assertEquals(null, AppRun.shownDialog());
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
    }

    @Test
    public void deniedPermissionsAreReported() {
        LoginManager.login("u1", "nick", "", "WX-APP");
        MainActivity main = main();
        main.findViewById(R.id.label3).performClick();
        AppRun.idleFor(50);
        Dialog dialog = AppRun.shownDialog();
        assertTrue(String.join("", AppRun.texts(dialog.getWindow().getDecorView())).contains("相机"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idleFor(50);
        assertEquals("未获得所需权限，无法选择照片", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.label3).performClick();
        AppRun.idleFor(50);
        ((AlertDialog) AppRun.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleFor(50);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(2, asked.length);
        main.onRequestPermissionsResult(request.requestCode, asked, new int[]{-1, -1});
        AppRun.idleFor(50);
        assertEquals("权限已被拒绝，请在系统设置中开启后再试", ShadowToast.getTextOfLatestToast());
    }
}
