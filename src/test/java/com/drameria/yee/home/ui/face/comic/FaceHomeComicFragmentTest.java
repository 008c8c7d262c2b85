/*
 * Tests the comic tab of MainActivity: its looping scan draws three result rings, the action
 * button opens FaceActivity with a square crop, and the permission request is explained first only
 * for a VIP whose comic use for today is still free. drawn records what a ring paints, explains
 * taps a button and reports whether a dialog came up, and comicTab selects the second tab and
 * returns its page's view.
 */
package com.drameria.yee.home.ui.face.comic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.drameria.yee.home.ui.face.score.FaceActivity;
import com.ixvolia.mojinclx.R;
import com.ixvolia.mojinclx.main.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.vip.DailyCounter;
import prefs.Prefs;
import testutil.AppRun;
import testutil.FacePhotos;
import testutil.WithServer;
import user.ProtocolState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceHomeComicFragmentTest extends WithServer {

    @Before
    public void setUp() {
        ProtocolState.accept();
    }

    /** What the ring draws: "arc" + its sweep, then its texts. */
    private static List<String> drawn(View page, int id) {
        List<String> out = new ArrayList<>();
        // A 9 by 9 canvas is enough because no pixels are read back; the overrides record each
        // arc's sweep as a whole number and each text in drawing order, and other drawing is not
        // recorded.
        page.findViewById(id).draw(new Canvas(Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(float l, float t, float r, float b, float start, float sweep, boolean c, Paint p) {
                out.add("arc" + (int) sweep);
            }

            @Override
            public void drawText(String text, float x, float y, Paint p) {
                out.add(text);
            }
        });
        return out;
    }

    private static boolean explains(View button) {
        button.performClick();
        AppRun.idleFor(50);
        return AppRun.shownDialog() != null;
    }

    private static View comicTab(MainActivity main) {
        main.mBinding.tabLayout.getChildAt(1).performClick();
        return ((FragmentPagerAdapter) main.mBinding.viewPager.getAdapter()).getItem(1).getView();
    }

    @Test
    public void scanShowsTheRingsAgainAndAgainAndThePhotoOpensTheFaceScreen() throws Exception {
        MainActivity main = (MainActivity) AppRun.next(AppRun.launch());
        View page = comicTab(main);
        FacePhotos.play(1000);
        // One second in, the rings are not drawn yet.
        assertEquals(List.of(), drawn(page, R.id.resultView1));
        assertTrue(page.findViewById(R.id.jumpText).isSelected());
        FacePhotos.play(3500);
        AppRun.screenshot(main, "comic-rings");
        // By 4.5 s each ring is a full 360° arc with its label and value, and the third ring has
        // only a label.
        assertEquals(List.of("arc360", "年龄", "21"), drawn(page, R.id.resultView1));
        assertEquals(List.of("arc360", "颜值", "92.8"), drawn(page, R.id.resultView2));
        assertEquals(List.of("arc360", "椭圆形"), drawn(page, R.id.resultView3));
        FacePhotos.play(4500);
        // At 9 s the rings have faded out; by 13 s the next scan has shown them again at full
        // alpha.
        assertEquals(0f, page.findViewById(R.id.resultView1).getAlpha(), 0f);
        FacePhotos.play(4000); // the scan repeats
        assertEquals(1f, page.findViewById(R.id.resultView1).getAlpha(), 0f);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FaceActivity face = (FaceActivity) FacePhotos.pick(main, page.findViewById(R.id.actionButton),
                FacePhotos.photo("comic.jpg", 80, 60, 0xffc08060, 0xff402010));
        Bitmap crop = BitmapFactory.decodeFile(face.imagePath);
        // An 80 by 60 photo comes back 60 by 60, so the crop is a square the size of the shorter
        // side.
        assertEquals(60, crop.getWidth());
        assertEquals(60, crop.getHeight());
    }

    @Test
    public void onlyVipWithTodaysQuotaIsAskedWithAnExplanationFirst() {
        MainActivity main = (MainActivity) AppRun.next(AppRun.launch());
        View button = comicTab(main).findViewById(R.id.actionButton);
        // Without VIP, the tap asks for the image permission at once, with no dialog.
        assertFalse(explains(button));
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(main).getNextStartedActivity().getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        Prefs.putLong("sp_key_vip_end_time", System.currentTimeMillis() + 86_400_000L);
        DailyCounter.increment(DailyCounter.CounterType.COMIC); // today's one comic use is gone
        // VIP alone is not enough while today's count is spent, so still no dialog shows.
        assertFalse(explains(button));
        // Dating the count to another day frees today's use, and only then is the dialog shown.
        Prefs.putString("count_comic_date", "2000-01-01");
        assertTrue(explains(button));
    }

    @Test
    public void scanStopsWhenTheFragmentIsDestroyedMidSweep() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.idleFor(50);
        View ring = comicTab(controller.get()).findViewById(R.id.resultView1);
        FacePhotos.play(1000);
        controller.pause().stop().destroy();
        // The sweep under way still ends and shows the rings once; they fade by 8 s, no rescan follows.
        FacePhotos.play(12000);
        // Alpha is 0 after 13 s; with a rescan, as in the first test, it would be back at 1.
        assertEquals(0f, ring.getAlpha(), 0f);
    }
}
