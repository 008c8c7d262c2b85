/*
 * Checks MainActivity's tab bar and pager: each of the four tabs selects its own page and
 * fragment, and activity results are handed to the social SDK.
 */
package com.ixvolia.mojinclx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.drameria.yee.home.ui.face.comic.FaceHomeComicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.circle.CircleTabFragment;
import app.home.photo.FaceScanFragment;
import mine.MineFragment;
import social.SocialSdk;
import testutil.AppRun;
import testutil.WithServer;
import user.ProtocolState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends WithServer {

    @Test
    public void fourTabsEachShowTheirPage() throws Exception {
        ProtocolState.accept();
        MainActivity main = (MainActivity) AppRun.next(AppRun.launch());
        ViewGroup bar = main.mBinding.tabLayout;
        FragmentPagerAdapter pages = (FragmentPagerAdapter) main.mBinding.viewPager.getAdapter();

        assertEquals(4, bar.getChildCount());
        assertEquals("颜值", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) bar.getChildAt(3)).getText().toString());
        assertEquals(0, main.mBinding.viewPager.getCurrentItem());
        assertTrue(bar.getChildAt(0).isSelected());
        // With a limit of 4 and four pages, every page is kept alive next to the current one.
        assertEquals(4, main.mBinding.viewPager.getOffscreenPageLimit());
        AppRun.screenshot(main, "main");

        Class<?>[] expected = {FaceScanFragment.class, FaceHomeComicFragment.class, CircleTabFragment.class, MineFragment.class};
        // Going from the last tab down means the first click already moves away from page 0, and
        // the loop ends back on page 0.
        for (int i = 3; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            AppRun.idle();
            assertEquals(i, main.mBinding.viewPager.getCurrentItem());
            assertTrue(expected[i].isInstance(pages.getItem(i)));
            for (int j = 0; j < 4; j++) {
                // Exactly the clicked tab is selected and every other one is not.
                assertEquals(i == j, bar.getChildAt(j).isSelected());
            }
        }
    }

    @Test
    public void activityResultsGoToTheSocialSdk() {
        ProtocolState.accept();
        MainActivity main = (MainActivity) AppRun.next(AppRun.launch());
        // SocialSdk.INSTANCE is shared across tests, so the count is taken before the call and
        // only its growth is checked.
        int before = SocialSdk.INSTANCE.activityResults.size();
        // Called directly with request code 7, result 0 and no data, so a null Intent must still
        // be forwarded.
        main.onActivityResult(7, 0, null);
        assertEquals(before + 1, SocialSdk.INSTANCE.activityResults.size());
        // The stored entry starts with the request code, 7 here.
        assertEquals(7, SocialSdk.INSTANCE.activityResults.get(before)[0]);
    }
}
