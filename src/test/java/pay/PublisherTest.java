/*
 * Checks that sharing an analysed face score publishes a moment to the local server. The moment
 * must carry the user, the score, the score info and an image the server serves back, and the
 * circle's newest and mine lists must then show it. A VIP lock, an unreachable server and a
 * logged-out user must each stop the share. analyse walks from the launcher through the splash to
 * MainActivity, picks a generated photo from the face tab and waits for a new saved report, while
 * shareAction finds the head's action. main is set in analyse and read later by the first test.
 */
package pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.test.platform.app.InstrumentationRegistry;

import com.drameria.yee.home.ui.face.score.FaceActivity;
import com.ixvolia.mojinclx.R;
import com.luck.picture.lib.utils.DoubleUtils;
import com.ixvolia.mojinclx.main.MainActivity;
import com.velnonex.ding.mine.ui.login.LoginActivity;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.circle.CircleTabFragment;
import app.circle.MomentListFragment;
import config.AppConfig;
import config.FaceConfig;
import face.report.format.FaceAttributes;
import java.util.Map;

import login.LoginManager;
import network.NetworkHolder;
import server.LocalServer;
import testutil.AppRun;
import testutil.FacePhotos;
import testutil.WithServer;
import user.ProtocolState;
import viewmodel.FaceViewModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublisherTest extends WithServer {
    private MainActivity main;

    @Before
    public void setUp() {
        // WithServer's @Before restores the app's switches and runs before this one, as JUnit runs
        // superclass methods first, so every test starts with no VIP needed unless it turns it on.
        FaceConfig.setVipRequired(false);
        // The gallery ignores a pick within 600 ms of the last one, also of an earlier test.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // FacePhotos.pick taps the photo button expecting these permissions to be held already.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    /** From the launcher, the face tab's photo button: a photo analysed on FaceActivity. */
    private FaceActivity analyse(String name) throws Exception {
        ProtocolState.accept();
        Activity splash = AppRun.launch();
        // A logged-in user's bills are fetched before the splash opens the main screen.
        AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The wait above peeks, which leaves the started intent queued so next can take it here;
        // getNextStartedActivity would have removed it.
        main = (MainActivity) AppRun.next(splash);
        // Counted before the pick, so the wait below ends on this photo's report and not on one
        // already saved.
        int saved = FaceViewModel.getSavedReports().size();
        // A 120 by 90 photo in two-colour stripes; pick returns the activity the gallery result
        // started, and the cast requires it to be FaceActivity.
        FaceActivity face = (FaceActivity) FacePhotos.pick(main, main.findViewById(R.id.label3),
                FacePhotos.photo(name, 120, 90, Color.rgb(220, 180, 150), Color.rgb(60, 40, 30)));
        AppRun.waitFor(() -> FaceViewModel.getSavedReports().size() > saved);
        return face;
    }

    /** The head view's right action, "分享保存". */
    private static View shareAction(FaceActivity face) {
        // The third child is taken by position; if the layout moves it, the assertion below fails
        // rather than a wrong view being clicked.
        View action = ((ViewGroup) face.findViewById(res.ResIds.VIEW_HEAD)).getChildAt(2);
        assertEquals("分享保存", AppRun.texts(action).get(0));
        return action;
    }

    @Test
    public void sharedScoreIsAMomentOfTheUserInNewestAndMine() throws Exception {
        // The user id and nick given here are the ones the moment must carry below.
        LoginManager.login("u-share", "分享者", "", "WX-APP");
        FaceActivity face = analyse("me.jpg");
        shareAction(face).performClick();
        // The server is new for each test, so one moment means this share alone.
        AppRun.waitFor(() -> server.moments().size() == 1);
        assertTrue(ShadowToast.showedToast("发布中..."));

        LocalServer.Moment moment = server.moments().get(0);
        String score = FaceAttributes.getBeautyText(FaceViewModel.getSavedReports().get(0));
        assertEquals("u-share", moment.userId);
        assertEquals("分享者", moment.userNick);
        // The moment's number must match the report's beauty text, parsed, to within 0.001.
        assertEquals(Double.parseDouble(score), moment.score, 0.001);
        assertTrue(moment.scoreInfo.contains("\"beauty\""));
        // The image is fetched through the app's own client from the image base URL plus the
        // stored name. A body that does not decode gives null and fails the test on getWidth, and
        // try-with-resources closes the response.
        try (okhttp3.Response image = NetworkHolder.INSTANCE.getClient().newCall(
                new okhttp3.Request.Builder().url(AppConfig.getImageBaseUrl() + moment.imageName).build()).execute()) {
            byte[] bytes = image.body().bytes();
            assertTrue(BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth() > 0);
        }

        // The circle's newest and mine lists show it once reloaded.
        main.mBinding.tabLayout.getChildAt(2).performClick();
        // Page 2 of the main pager is the circle tab clicked above; pages 0 and 2 of its own pager
        // are the lists checked.
        CircleTabFragment circle = (CircleTabFragment) ((FragmentPagerAdapter) main.mBinding.viewPager.getAdapter()).getItem(2);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) circle.viewBinding.viewPager.getAdapter();
        for (int i : new int[]{0, 2}) {
            MomentListFragment list = (MomentListFragment) pages.getItem(i);
            // A refresh starts only from rest, after the first load's finish animation.
            AppRun.waitFor(() -> list.viewBinding.refreshLayout.getState() == RefreshState.None);
            // autoRefresh answers false when no refresh starts, which the wait above guards
            // against.
            assertTrue(list.viewBinding.refreshLayout.autoRefresh());
            AppRun.waitFor(() -> list.adapter.getItemCount() == 1);
            // The single item must be this moment, matched by objectId.
            assertEquals(moment.objectId, list.adapter.getData().get(0).getObjectId());
        }
    }

    @Test
    public void lockedOrLoggedOutSharingIsStoppedAndVipFromResumeUnlocks() throws Exception {
        // VIP needed and none: the lock shows and sharing is refused.
        FaceConfig.setVipRequired(true);
        LoginManager.login("u-lock", "锁", "", "WX-APP");
        FaceActivity face = analyse("a.jpg");
        // Only the VIP requirement, turned on above, differs from the first test; this user has
        // bought nothing.
        assertTrue(face.mBinding.rechargeView.isLocked());
        shareAction(face).performClick();
        AppRun.waitFor(() -> face.getString(R.string.vip_only).equals(ShadowToast.getTextOfLatestToast()));

        // A VIP bought elsewhere: back on the screen the publisher reloads the bills and the lock goes.
        NetworkHolder.INSTANCE.requestSync("order", Map.of("userId", "u-lock", "title", "VIP", "amount", PayConfig.INSTANCE.getAmounts()[0]));
        server.payOrder(server.orders().get(0).orderId);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(face);
        AppRun.waitFor(() -> !face.mBinding.rechargeView.isLocked());

        // Upload failing (backend unreachable): told, and no moment.
        AppConfig.useServer("http://127.0.0.1:1/");
        shareAction(face).performClick();
        // String.valueOf turns a null toast text into "null", so the check fails instead of
        // throwing.
        AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("发布失败"));
        assertEquals(0, server.moments().size());

        // Logged out while payment is on: sharing opens the login screen instead.
        AppConfig.useServer(server.url());
        LoginManager.logout();
        FaceConfig.setVipRequired(false);
        shareAction(face).performClick();
        // getNextStartedActivity takes the start the click asked for, which must be LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(face).getNextStartedActivity().getComponent().getClassName());
        // Half a second of clock lets any delayed work from the click run, so the zero below shows
        // that no upload followed.
        AppRun.idleFor(500);
        assertEquals(0, server.moments().size());
    }
}
