/*
 * Checks the file size first, then decodes twice: once for the dimensions only, and once at a
 * power-of-two sample size. The result goes to a new cache file that the caller then owns; this
 * class never deletes it.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.AppHolder;

/**
 * Shrinks a photo for the face service. A file of at most MAX_BYTES is sent as it is; a larger
 * one is scaled down to at most MAX_SIDE px a side and saved as a JPEG in the cache directory.
 */
public final class ImageCompressor {
    private static final long MAX_BYTES = 1024L * 1024L;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 85;

    public static File compress(File file) throws IOException {
        // A directory or a missing path fails here rather than inside the decoder.
        if (!file.isFile()) {
            throw new IOException("no such file: " + file);
        }
        // A file of exactly 1 MiB (1048576 bytes) still counts as small and comes back as the same
        // File object.
        if (file.length() <= MAX_BYTES) {
            return file;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        // Doubles the sample until the longer side fits. For example, 4000×3000 gives 4000, then
        // 2000, then 1000 ≤ 1280, so sample is 4 and the decode comes out at about 1000×750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        // nanoTime in the name gives each call its own output file.
        File out = new File(AppHolder.getContext().getCacheDir(), "face_zip_" + System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // The bitmap is recycled whether or not writing the JPEG succeeds.
            bitmap.recycle();
        }
        return out;
    }
}
