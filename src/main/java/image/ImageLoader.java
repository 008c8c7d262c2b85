/*
 * Tags the view with the source before queuing the work, then decodes on a shared pool of two
 * threads. Only a successful bitmap is posted back to the main thread, where the tag check drops a
 * result for a source the view no longer shows. A failed load posts nothing, so the view keeps
 * whatever it showed before.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.NetworkHolder;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a file path or an http(s) URL into an ImageView off the main thread. With a placeholder,
 * the view shows it until the image arrives, and keeps it when loading fails.
 */
public final class ImageLoader {
    /**
     * At most two decodes run at once; further loads wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadAvatar(ImageView view, String source) {
        loadWithPlaceholder(view, source, com.ixvolia.mojinclx.R.drawable.default_avatar);
    }

    public static void loadWithPlaceholder(ImageView view, String source, int placeholderRes) {
        // Sets the placeholder synchronously on the calling thread, so call this from the main
        // thread.
        view.setImageResource(placeholderRes);
        load(view, source);
    }

    public static void load(final ImageView view, final String source) {
        // A null or empty source returns before the tag is set and leaves the view unchanged.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        view.setTag(source);
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(source);
            if (bitmap != null) {
                MAIN.post(() -> {
                    // A view that was recycled for another source in the meantime keeps that one.
                    if (source.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap decode(String source) {
        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            return BitmapFactory.decodeFile(source);
        }
        Request request = new Request.Builder().url(source).build();
        // Uses the shared backend client, so any interceptor added through
        // NetworkHolder.addInterceptor also applies to image downloads. try-with-resources closes
        // the response.
        try (Response response = NetworkHolder.INSTANCE.getClient().newCall(request).execute()) {
            byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
            // A non-2xx reply, bytes that cannot be decoded, or any exception all yield null,
            // which load treats as a failure.
            return response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
