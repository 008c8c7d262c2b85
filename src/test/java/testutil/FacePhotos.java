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

/** Test photos for the face screens, and picking one through the app's photo button. */
public final class FacePhotos {

    /** A w x h photo of diagonal stripes in two colours (needs NATIVE graphics). */
    public static File photo(String name, int w, int h, int colour1, int colour2) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                bitmap.setPixel(x, y, (x + y) % 20 < 10 ? colour1 : colour2);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps button (permissions granted) and picks file in the gallery PictureSelector opened. */
    public static Activity pick(Activity from, View button, File file) {
        AppRun.idleFor(700); // the gallery ignores a second pick within 600 ms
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

    /** Lets ms pass in small steps, as frames do: one long idleFor gives an animation one frame. */
    public static void play(long ms) {
        for (long t = 0; t < ms; t += 50) {
            AppRun.idleFor(50);
        }
    }

    /** Waits for background work while the clock moves, so frames (and what waits on them) run. */
    public static void until(BooleanSupplier condition) {
        AppRun.waitFor(() -> {
            AppRun.idleFor(20);
            return condition.getAsBoolean();
        });
    }
}
