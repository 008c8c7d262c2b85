package com.drameria.yee.home.ui.face.score;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.drameria.yee.home.ui.face.score.view.ScaningFaceView;

import org.junit.*;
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
import login.LoginManager;
import pay.PayConfig;
import prefs.Prefs;
import server.LocalServer;
import testutil.AppRun;
import testutil.FacePhotos;
import viewmodel.FaceViewModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceActivityTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = AppRun.startServer();
        VipFlag.enabled = false;
    }

    @After
    public void tearDown() {
        FaceConfig.setVipRequired(false);
        server.stop();
    }

    /** Opens the face screen on photo, as the photo buttons do. */
    private static FaceActivity open(File photo) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FaceActivity.launcher.start(host, photo.getAbsolutePath());
        return (FaceActivity) AppRun.next(host);
    }

    private static void vipFor(long ms) {
        Prefs.putLong("sp_key_vip_end_time", System.currentTimeMillis() + ms);
    }

    @Test
    public void aFileThatIsNoImageShowsDetectionFailed() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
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
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(open(photo).isFinishing());
        AppRun.idleFor(50);
        assertEquals("网络不可用，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        Prefs.putLong("count_face_count", 51);
        Prefs.putString("count_face_date", "2000-01-01"); // another day's count is no count today
        assertFalse(open(photo).isFinishing());
        FacePhotos.until(() -> DailyCounter.todayCount(DailyCounter.CounterType.FACE) == 1);
        Prefs.putLong("count_face_count", 51);
        assertTrue(open(photo).isFinishing());
        AppRun.idleFor(50);
        assertEquals("您今日次数已经使用完，请明日再使用~", ShadowToast.getTextOfLatestToast());
        Prefs.putLong("count_face_count", 50);
        assertFalse(open(photo).isFinishing());
    }

    @Test
    public void theVipLockHidesTheScoreUntilTheUserIsVip() throws Exception {
        FaceConfig.setVipRequired(true);
        File photo = FacePhotos.photo("a.jpg", 40, 40, 0xffd0a080, 0xff403020);
        vipFor(86_400_000L); // logged out, VIP time or not: locked
        FaceActivity loggedOut = open(photo);
        FacePhotos.until(() -> loggedOut.mBinding.rechargeView.isLocked());
        vipFor(-1);
        LoginManager.login("u1", "nick", "", "WX-APP");
        FaceActivity face = open(photo);
        ScaningFaceView view = face.mBinding.faceScanView;
        FacePhotos.until(() -> view.resultView.getVisibility() == View.VISIBLE);
        AppRun.idleFor(100);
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
        VipStatusBus.INSTANCE.post(true);
        AppRun.idleFor(50);
        assertFalse(face.mBinding.rechargeView.isLocked());
        assertEquals(shown.replace(" ? ", view.scoreText), view.scoreView.getText().toString());
    }
}
