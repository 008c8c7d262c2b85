/*
 * Robolectric tests of the circle tab against a local backend provided by WithServer. They seed
 * moments, open the tab through the splash and main screens, and check the newest, score and mine
 * lists for order, paging, refresh, deletion, login and VIP gating, and state restore, plus the
 * rank text. The helpers build on one another: share seeds the backend, openCircle launches the
 * app and returns the three list fragments, backend computes the expected ids from the server's
 * records, and settle waits for network calls to finish before assertions.
 */
package app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.test.platform.app.InstrumentationRegistry;

import com.common.bmob.moment.MomentInfo;
import com.drameria.yee.home.ui.face.score.FaceActivity;
import com.ixvolia.mojinclx.R;
import com.ixvolia.mojinclx.main.MainActivity;
import com.luck.picture.lib.utils.DoubleUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velnonex.ding.mine.ui.login.LoginActivity;
import com.velnonex.ding.mine.ui.vip.VipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.vip.VipFlag;
import app.vip.VipStatusBus;
import config.AppConfig;
import face.report.format.FaceScoreFormatter;
import face.report.format.UserStats;
import login.LoginManager;
import network.NetworkHolder;
import server.LocalServer;
import testutil.AppRun;
import testutil.FacePhotos;
import testutil.WithServer;
import user.ProtocolState;

/**
 * NATIVE graphics mode runs real Bitmap and Canvas drawing instead of no-op shadows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleTabFragmentTest extends WithServer {
    /**
     * openCircle sets this and started reads it, so a test must call openCircle before it calls
     * started.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The gallery ignores a pick within 600 ms of the last, also of an earlier test.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** count moments of user on the backend, one after the other, with scattered scores. */
    private void share(String user, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // requestSync blocks, so the moments are created in loop order. The score is the
            // current moment count times 37, modulo 100, which spreads the scores: counts 0, 1 and
            // 2 give 0, 37 and 74. The age in scoreInfo is 20 plus the loop index.
            NetworkHolder.INSTANCE.requestSync("moments", Map.of("userId", user, "userNick", "昵称" + user,
                    "imageName", "p.jpg", "score", (server.moments().size() * 37) % 100,
                    "scoreInfo", "{\"result\":{\"face_list\":[{\"age\":" + (20 + i) + ",\"beauty\":70}]}}"));
        }
    }

    /** The three lists (newest, score, mine) of the circle tab, opened from the launcher. */
    private MomentListFragment[] openCircle() {
        // Consent is stored before launch, so the splash starts with it already given.
        ProtocolState.accept();
        Activity splash = AppRun.launch();
        // A logged-in user's bills are fetched before the splash opens the main screen.
        AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        main = (MainActivity) AppRun.next(splash);
        // Index 2 of the main tab bar is the circle tab, and the cast of getItem(2) relies on
        // that; idleFor lets the page switch settle.
        main.mBinding.tabLayout.getChildAt(2).performClick();
        AppRun.idleFor(100);
        CircleTabFragment circle = (CircleTabFragment) ((FragmentPagerAdapter) main.mBinding.viewPager.getAdapter()).getItem(2);
        assertEquals(List.of("最新", "月榜", "我的"), AppRun.texts(circle.viewBinding.indicator));
        // A tap on a title turns to its page.
        ((ViewGroup) ((ViewGroup) circle.viewBinding.indicator.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, circle.viewBinding.viewPager.getCurrentItem());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) circle.viewBinding.viewPager.getAdapter();
        MomentListFragment[] lists = new MomentListFragment[3];
        for (int i = 0; i < 3; i++) {
            lists[i] = (MomentListFragment) pages.getItem(i);
        }
        return lists;
    }

    private static List<String> rows(MomentListFragment list) {
        // Rows are compared by object id in the adapter's current order.
        return list.adapter.getData().stream().map(MomentInfo::getObjectId).collect(Collectors.toList());
    }

    /** The ids of the backend's moments of user (all for null), newest first, then sorted by order. */
    private List<String> backend(String user, Comparator<LocalServer.Moment> order) {
        // Reversing the server's creation order gives newest first. A stream sort is stable on
        // ordered streams, so entries the comparator ties keep that newest-first order.
        List<LocalServer.Moment> all = server.moments();
        Collections.reverse(all);
        return all.stream().filter(m -> user == null || user.equals(m.userId)).sorted(order)
                .map(m -> m.objectId).collect(Collectors.toList());
    }

    /** Lets the requests under way (and the reloads their answers start) finish and show. */
    private static void settle() {
        for (int i = 0; i < 3; i++) {
            // Each round waits until the HTTP client's dispatcher has no running calls, then idles
            // 100 ms so the answers reach the views; three rounds cover an answer that starts a
            // reload whose answer starts another.
            AppRun.waitFor(() -> NetworkHolder.INSTANCE.getClient().dispatcher().runningCallsCount() == 0);
            AppRun.idleFor(100);
        }
    }

    private static View emptyButton(MomentListFragment list) {
        // Child 1 of the empty view is its action button, which is also the second text that
        // AppRun.texts reads from it.
        return list.viewBinding.emptyErrorView.getChildAt(1);
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // recorded start.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTabListsItsRowsPagesAndDeletesFromTheLauncher() throws Exception {
        // 14 moments for u-b and then 17 for u-a make 31 in all. The newest 15 therefore all
        // belong to u-a, and the second page of the newest list spans both users.
        share("u-b", 14);
        share("u-a", 17);
        LoginManager.login("u-a", "昵称u-a", "", "WX-APP");
        // With VIP enabled, the score tab lists rows instead of asking the user to subscribe.
        VipFlag.enabled = true;
        MomentListFragment[] lists = openCircle();
        MomentListFragment newest = lists[0];
        MomentListFragment mine = lists[2];
        // Pages hold 15 rows, so every list holds 15 after its first load, including mine,
        // although u-a has 17 moments.
        AppRun.waitFor(() -> newest.adapter.getItemCount() == 15 && lists[1].adapter.getItemCount() == 15
                && mine.adapter.getItemCount() == 15);
        settle();

        // A comparator that ties every pair keeps backend's newest-first order unchanged.
        Comparator<LocalServer.Moment> asIs = (x, y) -> 0;
        List<String> all = backend(null, asIs);
        assertEquals(all.subList(0, 15), rows(newest));
        // The score list is ordered highest score first, and equal scores stay newest first.
        assertEquals(backend(null, Comparator.comparingDouble(m -> -m.score)).subList(0, 15), rows(lists[1]));
        assertEquals(backend("u-a", asIs).subList(0, 15), rows(mine));
        for (MomentListFragment list : lists) {
            assertEquals(View.GONE, list.viewBinding.emptyErrorView.getVisibility());
        }

        // A row: nickname, the date part of the time, the score summary; delete on mine only.
        View row = newest.viewBinding.recyclerView.getChildAt(0);
        List<String> texts = AppRun.texts(row);
        // Index 30 is the last moment created, the newest, which heads the newest list; the first
        // 10 characters of its createdAt are the date the row shows.
        assertEquals(List.of("昵称u-a", server.moments().get(30).createdAt.substring(0, 10)), texts.subList(0, 2));
        // The newest moment is u-a's with loop index 16, so its age line reads 20 + 16 = 36.
        assertTrue(texts.get(2).startsWith("颜值 90.1 分\n年龄  36"));
        assertEquals(View.GONE, row.findViewById(R.id.delete).getVisibility());

        // Load more appends the rows after those held, none skipped; pull to refresh reloads page 0.
        for (MomentListFragment list : new MomentListFragment[]{newest, mine}) {
            // autoLoadMore requests the next page; the wait ends once more than 15 rows are held
            // and the footer is idle again.
            list.viewBinding.refreshLayout.autoLoadMore();
            AppRun.waitFor(() -> list.adapter.getItemCount() > 15 && list.viewBinding.refreshLayout.getState() == RefreshState.None);
        }
        // After paging, newest holds 30 of the 31 moments and mine holds all 17, in backend order
        // with no gap or duplicate at the join between pages.
        assertEquals(all.subList(0, 30), rows(newest));
        assertEquals(backend("u-a", asIs), rows(mine));
        share("u-b", 1);
        // After one more u-b moment, a refresh reloads page 0 only: the list is back to 15 rows,
        // dropping the second page, and follows the backend's new order.
        newest.viewBinding.refreshLayout.autoRefresh();
        AppRun.waitFor(() -> newest.adapter.getItemCount() == 15 && newest.viewBinding.refreshLayout.getState() == RefreshState.None);
        assertEquals(backend(null, asIs).subList(0, 15), rows(newest));

        // Delete on mine: the row goes at once, then the backend deletes the moment.
        settle();
        String deleted = mine.adapter.getData().get(0).getObjectId();
        mine.viewBinding.recyclerView.getChildAt(0).findViewById(R.id.delete).performClick();
        // The row is removed before the backend answers: 17 minus 1 gives 16.
        assertEquals(16, mine.adapter.getItemCount());
        assertFalse(rows(mine).contains(deleted));
        AppRun.waitFor(() -> "删除成功~".equals(ShadowToast.getTextOfLatestToast()));
        // The check waits for the success toast before it reads the backend.
        assertTrue(server.moments().stream().noneMatch(m -> m.objectId.equals(deleted)));
    }

    @Test
    public void scoreAndMineTabsAskForLoginThenVipAndPublishOpensThePicker() throws Exception {
        // This test never logs in, so both gated lists show their empty view.
        MomentListFragment[] lists = openCircle();
        MomentListFragment score = lists[1];
        MomentListFragment mine = lists[2];
        AppRun.waitFor(() -> score.viewBinding.emptyErrorView.getVisibility() == View.VISIBLE
                && mine.viewBinding.emptyErrorView.getVisibility() == View.VISIBLE);
        assertEquals(List.of("您暂时还不能查看颜值榜单哦～", "立即登录"), AppRun.texts(score.viewBinding.emptyErrorView));
        assertEquals(List.of("您暂时还没有分享颜值哦～", "立即测颜值"), AppRun.texts(mine.viewBinding.emptyErrorView));
        // Logged out, both buttons open the login screen.
        emptyButton(score).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        emptyButton(mine).performClick();
        assertEquals(LoginActivity.class.getName(), started());

        // Logging in reloads the lists: the score tab now asks for VIP; a VIP change opens it.
        LoginManager.login("u-c", "C", "", "WX-APP");
        AppRun.waitFor(() -> AppRun.texts(score.viewBinding.emptyErrorView).contains("立即开通会员"));
        emptyButton(score).performClick();
        assertEquals(VipActivity.class.getName(), started());
        VipFlag.enabled = true;
        VipStatusBus.INSTANCE.post(true);
        AppRun.waitFor(() -> score.viewBinding.emptyErrorView.getVisibility() == View.GONE);

        // Logged in, no moments: "立即测颜值" asks for the photo permissions; the picked photo opens FaceActivity.
        assertEquals(View.VISIBLE, mine.viewBinding.emptyErrorView.getVisibility());
        // Both permissions are granted up front, so no permission prompt is shown during the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // pick is given the button to tap and a generated 90 by 90 photo; the result is cast to
        // FaceActivity, the screen the pick must open.
        FaceActivity face = (FaceActivity) FacePhotos.pick(main, emptyButton(mine),
                FacePhotos.photo("me.jpg", 90, 90, Color.rgb(220, 180, 150), Color.DKGRAY));
        assertTrue(face.imagePath.endsWith(".jpg"));
    }

    @Test
    public void failedDeleteAndFailedLoadLeaveTheRowsAndSaySo() throws Exception {
        // Three moments fit on one page, so the mine list holds all of them.
        share("u-a", 3);
        LoginManager.login("u-a", "A", "", "WX-APP");
        MomentListFragment mine = openCircle()[2];
        AppRun.waitFor(() -> mine.adapter.getItemCount() == 3);
        settle();

        // Deleted meanwhile on another device: the row still goes, and the failure is told.
        NetworkHolder.INSTANCE.requestSync("moments/delete", Map.of("objectId", mine.adapter.getData().get(0).getObjectId()));
        mine.viewBinding.recyclerView.getChildAt(0).findViewById(R.id.delete).performClick();
        // The row disappears before the backend answers: 3 minus 1 gives 2.
        assertEquals(2, mine.adapter.getItemCount());
        AppRun.waitFor(() -> "删除失败，请稍后再试~".equals(ShadowToast.getTextOfLatestToast()));

        // The backend unreachable: a refresh ends and the rows stay.
        AppConfig.useServer("http://127.0.0.1:1/");
        mine.viewBinding.refreshLayout.autoRefresh();
        // The wait ends once the moments LiveData is null and the refresh is idle; the failed load
        // keeps the two rows and leaves the empty view hidden.
        AppRun.waitFor(() -> mine.viewModel.getMoments().getValue() == null
                && mine.viewBinding.refreshLayout.getState() == RefreshState.None);
        assertEquals(2, mine.adapter.getItemCount());
        assertEquals(View.GONE, mine.viewBinding.emptyErrorView.getVisibility());
    }

    @Test
    public void eachListKeepsItsTabWhenTheScreenIsRecreated() throws Exception {
        share("u-b", 2);
        share("u-a", 1);
        LoginManager.login("u-a", "A", "", "WX-APP");
        openCircle();
        // As after a rotation or a restart of the process: a new screen from the saved state.
        Bundle saved = new Bundle();
        // This saves state as the system does before it destroys the activity; the new
        // MainActivity is then built from that Bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, saved);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved).get();
        CircleTabFragment circle = (CircleTabFragment) again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CircleTabFragment).findFirst().get();
        // FragmentPagerAdapter tags each page as android:switcher:, then the pager id, a colon and
        // the position, so the restored pages are found by tag rather than through getItem.
        String tag = "android:switcher:" + circle.viewBinding.viewPager.getId() + ":";
        MomentListFragment newest = (MomentListFragment) circle.getChildFragmentManager().findFragmentByTag(tag + 0);
        MomentListFragment mine = (MomentListFragment) circle.getChildFragmentManager().findFragmentByTag(tag + 2);
        settle();
        // Three moments in all is fewer than a page, so newest holds all three and mine holds
        // u-a's single one.
        assertEquals(backend(null, (x, y) -> 0), rows(newest));
        assertEquals(backend("u-a", (x, y) -> 0), rows(mine));
    }

    @Test
    public void aTopScoreRanksInTheTopOnePercent() {
        long count = UserStats.getUserCount();
        // A score of 100 ranks at count / 100 using integer division; for example, 5050 users give
        // a rank of 50 of 5050.
        assertEquals("您的分数在所有用户中排名" + count / 100 + "/" + count + "名，超过了99%的用户",
                FaceScoreFormatter.buildRankText("100").toString());
        // The score text built for the same score must contain the same rank and percentage.
        assertTrue(FaceScoreFormatter.buildScoreText("100", true).toString().contains("排名第" + count / 100 + "名，超过了99%"));
    }
}
