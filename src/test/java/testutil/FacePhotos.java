/*
 * Makes test photos and feeds one to the app as if it were chosen in the gallery. pick clears the
 * gallery's repeat guard, taps the button, hands the file to the selector's result listener and
 * starts the activity the app then asked for. photo supplies such a file, and play steps the clock
 * for animations.
 */
package testutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

/** Test photos, a gallery pick, and a clock moved frame by frame. */
public final class FacePhotos {

    /** A JPEG of two-colour stripes; needs NATIVE graphics. */
    public static File photo(String name, int w, int h, int colour1, int colour2) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < w * h; i++) {
            // Pixel (x, y) takes colour1 when (x + y) % 20 < 10, giving diagonal bands 10 pixels
            // wide: (3, 4) gives 7, colour1, and (8, 5) gives 13, colour2.
            bitmap.setPixel(i % w, i / w, (i % w + i / w) % 20 < 10 ? colour1 : colour2);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps button (permissions granted), picks file in the gallery, starts what it opened. */
    public static Activity pick(Activity from, View button, File file) throws ReflectiveOperationException {
        // The gallery ignores picks within 600 ms of the last one (a static time that outlives tests).
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE keeps now minus it positive without wrapping: about 1.7e12 +
        // 4.6e18 stays under Long.MAX_VALUE, which Long.MIN_VALUE itself would exceed.
        last.setLong(null, Long.MIN_VALUE / 2);
        button.performClick();
        // Lets the tap's queued work run before the result listener is read.
        AppRun.idle();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // Calls the listener the gallery would call, with one JPEG whose path and real path are
        // the file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(list);
        return AppRun.next(from);
    }

    /** Moves the clock in 50 ms steps (one long idleFor gives an animation one frame). */
    public static void play(long ms) {
        // Rounds up to whole steps: 120 ms runs steps at 0, 50 and 100, moving the clock 150 ms,
        // and 0 moves nothing.
        for (long t = 0; t < ms; t += 50) {
            AppRun.idleFor(50);
        }
    }
}
