/*
 * Opens PictureSelector for a single image. Inside the result callback it gives each chosen item a
 * square centre crop written to the cache directory, then passes the list on to the caller's
 * listener. The crop decodes twice, first only for the bounds and then downsampled, and it reads
 * file paths or content URIs through open. PickerImageEngine does the selector's image loading on
 * a two-thread pool and posts the bitmaps back to the main thread.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;


import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Picks one photo from the gallery (PictureSelector) and crops it to the square in its centre.
 * The crop is written to the cache directory and handed back as the LocalMedia's cut path; a
 * photo that is square already, or cannot be decoded, is copied as it is.
 */
public final class PhotoPicker {
    public static final PhotoPicker INSTANCE = new PhotoPicker();

    /** The longer crop side is kept at most this many px. */
    private static final int MAX_SIDE = 1600;

    public void selectPhoto(final Activity activity, final PhotoSelectListener listener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PickerImageEngine.INSTANCE)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each item is cropped synchronously before listener.onResult runs, so the
                        // listener already sees the cut paths set.
                        for (LocalMedia media : result) {
                            cropCentre(activity, media);
                        }
                        listener.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
    }

    /** Sets the media's cut path to a square centre crop of its photo. */
    static void cropCentre(Context context, LocalMedia media) {
        String source = media.getRealPath();
        if (TextUtils.isEmpty(source) || !new File(source).isFile()) {
            source = media.getPath();
        }
        // PNG is kept when the MIME type says so, or, with no MIME type, when the path ends in
        // .png; every other image is written as JPEG.
        boolean png = media.getMimeType() != null ? media.getMimeType().contains("png") : source.toLowerCase().endsWith(".png");
        // nanoTime in the file name keeps successive crops from overwriting one another.
        File out = new File(context.getCacheDir(), "crop_" + System.nanoTime() + (png ? ".png" : ".jpg"));
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // A bounds-only decode reads the size without allocating pixels; if the stream cannot
            // be decoded, the sizes stay non-positive and the photo goes to the copy branch.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(context, source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int width = bounds.outWidth;
            int height = bounds.outHeight;
            Bitmap full = null;
            // Square images skip the full decode and are copied byte for byte, as are undecodable
            // ones.
            if (width > 0 && height > 0 && width != height) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // Doubles the sample size until the short side fits MAX_SIDE. For a 4000x3000
                // photo, 3000/1=3000 is too big and 3000/2=1500 fits, so inSampleSize is 2, giving
                // about a 2000x1500 bitmap and a 1500 crop.
                while (Math.min(width, height) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                try (InputStream in = open(context, source)) {
                    full = BitmapFactory.decodeStream(in, null, options);
                }
            }
            // decodeStream returns null when the full decode fails, which also falls back to
            // copying the original bytes.
            if (full == null) {
                copy(context, source, out);
            } else {
                int side = Math.min(full.getWidth(), full.getHeight());
                // The offsets centre the square: for 2000x1500, x=(2000-1500)/2=250 and y=0.
                Bitmap square = Bitmap.createBitmap(full, (full.getWidth() - side) / 2, (full.getHeight() - side) / 2, side, side);
                try (OutputStream stream = new FileOutputStream(out)) {
                    // Quality 90 affects only JPEG; PNG is lossless and ignores it.
                    square.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
                }
                // The reported crop size is the decoded side after downsampling; in the copy
                // branch width and height keep the bounds values.
                width = side;
                height = side;
            }
            media.setCutPath(out.getAbsolutePath());
            media.setCut(true);
            media.setCropImageWidth(width);
            media.setCropImageHeight(height);
        } catch (IOException e) {
            // Nothing could be read: the photo's own path goes on, and its analysis will fail.
            media.setCutPath(source);
        }
    }

    private static InputStream open(Context context, String path) throws IOException {
        if (path.startsWith("content://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                throw new IOException("cannot open " + path);
            }
            return in;
        }
        return new FileInputStream(path);
    }

    /**
     * Streams the source into out in 8 KB chunks; try-with-resources closes both streams even when
     * a read or write fails.
     */
    private static void copy(Context context, String source, File out) throws IOException {
        try (InputStream in = open(context, source); OutputStream stream = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                stream.write(buffer, 0, n);
            }
        }
    }

    /**
     * Shows the gallery's thumbnails and previews: decodes the file or content URI off the main
     * thread, scaled down to about the requested size.
     */
    static final class PickerImageEngine implements ImageEngine {
        static final PickerImageEngine INSTANCE = new PickerImageEngine();
        private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            // A full preview targets about 1080 px, album covers 200 and grid cells 300.
            show(context, imageView, url, 1080);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // The larger of the two bounds becomes the target for the image's longer side.
            show(context, imageView, url, Math.max(maxWidth, maxHeight));
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            show(context, imageView, url, 200);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            show(context, imageView, url, 300);
        }

        /** Loads are not queued, so there is nothing to pause. */
        @Override
        public void pauseRequests(Context context) {
        }

        /** Loads are not queued, so there is nothing to resume. */
        @Override
        public void resumeRequests(Context context) {
        }

        /**
         * An empty URL leaves the view untouched, so it keeps whatever it showed before.
         */
        private void show(final Context context, final ImageView view, final String url, final int size) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The application context is captured so that the background task does not hold on to
            // the activity.
            final Context app = context.getApplicationContext();
            // Tagging the view with its URL lets a recycled view that has since been given another
            // URL ignore this stale result on the main thread.
            view.setTag(url);
            EXECUTOR.execute(() -> {
                // Math.max keeps size at least 1; with 0 the sampling loop's condition would
                // always hold.
                Bitmap bitmap = decode(app, url, Math.max(size, 1));
                // A failed decode posts nothing, so the view keeps its previous image.
                if (bitmap != null) {
                    MAIN.post(() -> {
                        if (url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            });
        }

        private static Bitmap decode(Context context, String url, int size) {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = open(context, url)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // Doubles only while the next step still leaves the longer side at least size. For
                // 4000x3000 at size 300: 2000, 1000 and 500 pass, but 4000/16=250 does not, so the
                // sample size stops at 8, giving about 500x375.
                while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= size) {
                    options.inSampleSize *= 2;
                }
                try (InputStream in = open(context, url)) {
                    return BitmapFactory.decodeStream(in, null, options);
                }
            } catch (IOException e) {
                // An unreadable source gives null, which show treats as nothing to display.
                return null;
            }
        }
    }
}
