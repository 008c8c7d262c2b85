package com.drameria.yee.home.ui.face.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.drameria.yee.home.ui.face.score.view.ScaningFaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.vip.DailyCounter;
import app.vip.VipFlag;
import app.vip.VipStatusBus;
import config.FaceConfig;
import face.report.format.FaceScoreFormatter;
import login.LoginManager;
import pay.PayConfig;
import prefs.Prefs;
import server.LocalServer;
import testutil.AppRun;
import testutil.FacePhotos;
import util.DateUtils;
import viewmodel.FaceViewModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() {
        server = AppRun.startServer();
        FaceConfig.setVipRequired(false);
        VipFlag.enabled = false;
    }

    @After
    public void tearDown() {
        FaceConfig.setVipRequired(false);
        server.stop();
    }

    /** Opens the face screen on path as the photo buttons do. */
    private FaceActivity open(File photo) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FaceActivity.launcher.start(host, photo.getAbsolutePath());
        return (FaceActivity) AppRun.next(host);
    }

    @Test
    public void aFileThatIsNoImageShowsDetectionFailed() throws Exception {
        File text = new File(app.getCacheDir(), "note.jpg");
        Files.write(text.toPath(), "no image".getBytes());
        FaceActivity face = open(text);
        FacePhotos.until(() -> "检测失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(face.mBinding.faceScanView.isScanFailed);
        assertEquals(View.INVISIBLE, face.mBinding.faceScanView.resultView.getVisibility());
        assertEquals(0, FaceViewModel.getSavedReports().size());
        assertEquals(0, DailyCounter.todayCount(DailyCounter.CounterType.FACE));
    }

    @Test
    public void noNetworkOrTheDailyLimitStopsTheAnalysis() throws Exception {
        File photo = FacePhotos.photo("a.jpg", 40, 40, 0xff808080, 0xff202020);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        FaceActivity offline = open(photo);
        AppRun.idleFor(50);
        assertEquals("网络不可用，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
        shadowOf(cm).setActiveNetworkInfo(online);

        Prefs.putString("count_face_date", DateUtils.today());
        Prefs.putLong("count_face_count", 50);
        assertFalse(open(photo).isFinishing());
        Prefs.putLong("count_face_count", 51);
        FaceActivity spent = open(photo);
        AppRun.idleFor(50);
        assertEquals("您今日次数已经使用完，请明日再使用~", ShadowToast.getTextOfLatestToast());
        assertTrue(spent.isFinishing());
    }

    @Test
    public void theVipLockHidesTheScoreUntilTheUserIsVip() throws Exception {
        FaceConfig.setVipRequired(true);
        File photo = FacePhotos.photo("a.jpg", 40, 40, 0xffd0a080, 0xff403020);
        // Logged out (even with VIP time), then logged in without VIP: both get the lock.
        Prefs.putLong("sp_key_vip_end_time", System.currentTimeMillis() + 86_400_000L);
        FaceActivity loggedOut = open(photo);
        FacePhotos.until(() -> loggedOut.mBinding.rechargeView.isLocked());
        Prefs.putLong("sp_key_vip_end_time", 0);
        LoginManager.login("u1", "nick", "", "WX-APP");
        FaceActivity face = open(photo);
        ScaningFaceView view = face.mBinding.faceScanView;
        FacePhotos.until(() -> view.resultView.getVisibility() == View.VISIBLE);
        AppRun.idleFor(100);
        assertTrue(view.scoreView.getText().toString().startsWith("颜值  ?  分"));
        assertTrue(view.resultTitle.getText().toString().contains("排名第xx名，超过了?%"));
        String panel = String.join("|", AppRun.texts(face.mBinding.rechargeView));
        for (String label : PayConfig.INSTANCE.getLabels()) {
            assertTrue(panel, panel.contains("开通" + label));
        }
        assertTrue(panel.contains("开通VIP后，即可查看分数和测脸详情"));

        VipStatusBus.INSTANCE.post(true); // not VIP yet: the lock stays
        AppRun.idleFor(50);
        assertTrue(face.mBinding.rechargeView.isLocked());
        Prefs.putLong("sp_key_vip_end_time", System.currentTimeMillis() + 86_400_000L);
        VipStatusBus.INSTANCE.post(true);
        AppRun.idleFor(50);
        assertFalse(face.mBinding.rechargeView.isLocked());
        String summary = FaceScoreFormatter.buildFaceSummary(FaceViewModel.getSavedReports().get(0), true);
        assertEquals(summary, view.scoreView.getText().toString());
    }
}
