package testutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Photos for the face tests, a pick in the gallery, and a clock that moves frame by frame. */
public final class FacePhotos {

    /** A JPEG (PNG by name) of stripes in two colours; needs NATIVE graphics. */
    public static File photo(String name, int w, int h, int colour1, int colour2) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < w * h; i++) {
            bitmap.setPixel(i % w, i / w, (i % w + i / w) % 20 < 10 ? colour1 : colour2);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps button (permissions granted), picks file in the gallery, starts what that opened. */
    public static Activity pick(Activity from, View button, File file) {
        AppRun.idleFor(700); // the gallery ignores picks within 600 ms of the last
        button.performClick();
        AppRun.idle();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType(file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(list);
        return AppRun.next(from);
    }

    /** Moves the clock in 50 ms steps: one long idleFor gives an animation a single frame. */
    public static void play(long ms) {
        for (long t = 0; t < ms; t += 50) {
            AppRun.idleFor(50);
        }
    }

    /** Waits for background work while the clock moves (main-thread posts wait for frames). */
    public static void until(BooleanSupplier condition) {
        AppRun.waitFor(() -> {
            AppRun.idleFor(20);
            return condition.getAsBoolean();
        });
    }
}
