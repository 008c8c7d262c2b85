/*
 * Keeps the latest face analysis and its score, adds each analysis to a JSON list of reports in
 * Prefs, and publishes the shown photo as a moment. share hands the view to capture, which turns
 * the view's image into JPEG bytes through encode and retries every 100 ms until bytes exist or
 * the tries run out. upload then stores the image and creates the moment from the kept info and
 * score. saveResult must run before share, because the moment is built from savedInfo and
 * savedScore as they stand when the upload succeeds.
 */
package viewmodel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.common.bmob.moment.MomentInfo;
import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseViewModel;
import callback.ResultCallback;
import prefs.Prefs;
import repository.MomentRepository;
import time.Clock;
import util.JsonUtils;
import util.NumberFormatter;
import util.ToastUtils;

/**
 * The face score screen's model. It keeps each analysis (for sharing, and in Prefs for the mine
 * tab's report list) and shares the result photo to the circle: the photo is uploaded, then a
 * moment of the logged-in user is created with the kept score and result.
 */
public final class FaceViewModel extends BaseViewModel {
    /**
     * Prefs key of the JSON array that getSavedReports reads and saveResult rewrites in full on
     * every save.
     */
    private static final String KEY_REPORTS = "face_saved_reports";
    /** How often, and how far apart, share looks again for a photo that is still loading. */
    private static final int CAPTURE_TRIES = 20;
    /**
     * With 20 tries spaced 100 ms apart, a share waits about 2 seconds for the photo before it
     * becomes pending.
     */
    private static final long CAPTURE_DELAY_MS = 100L;

    /**
     * Read only when an upload succeeds, so a saveResult that lands between share and the upload's
     * answer changes what the moment carries.
     */
    private BaiduInfo savedInfo;
    private String savedScore;
    /**
     * Set when capture gives up and reset only by clearPendingUpload; a new share does not reset
     * it.
     */
    private boolean pendingUpload;

    /** The results saveResult kept, newest first; timestamp is the save time in milliseconds. */
    public static List<BaiduInfo> getSavedReports() {
        // A missing key reads as "[]". Corrupt JSON makes fromJson return null, which becomes an
        // empty list, so the next save overwrites the corrupt value.
        BaiduInfo[] reports = JsonUtils.fromJson(Prefs.getString(KEY_REPORTS, "[]"), BaiduInfo[].class);
        // The copy into an ArrayList makes the list growable, because Arrays.asList is fixed-size
        // and saveResult inserts into the result.
        return reports == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(reports));
    }

    /** Keeps the analysis and its formatted score for sharing, and adds it to the saved reports. */
    public void saveResult(BaiduInfo info, String score) {
        savedInfo = info;
        savedScore = score;
        // This changes the caller's object, so the timestamp is also part of the JSON later sent
        // with the moment.
        info.setTimestamp(Clock.INSTANCE.currentTimeMillis());
        List<BaiduInfo> reports = getSavedReports();
        // Inserting at index 0 keeps the list newest first; nothing here trims the list, so it
        // grows by one entry per save.
        reports.add(0, info);
        Prefs.putString(KEY_REPORTS, JsonUtils.toJson(reports));
    }

    /**
     * Uploads the image the view shows and creates the moment. While the view has no image yet
     * (the photo is still loading) it looks again for a while; if none comes, the share waits as a
     * pending upload for the next analysis.
     */
    public void share(View view) {
        capture(view, CAPTURE_TRIES);
    }

    public boolean hasPendingUpload() {
        return pendingUpload;
    }

    public void clearPendingUpload() {
        pendingUpload = false;
    }

    /**
     * Each attempt encodes the view again. A call with 20 tries left makes the first attempt plus
     * up to 20 retries before pendingUpload is set.
     */
    private void capture(final View view, final int triesLeft) {
        byte[] image = encode(view);
        if (image != null) {
            upload(image);
        } else if (triesLeft > 0) {
            // triesLeft drops by one per retry, so the pending branch is reached only by a failed
            // attempt that sees 0.
            view.postDelayed(() -> capture(view, triesLeft - 1), CAPTURE_DELAY_MS);
        } else {
            pendingUpload = true;
        }
    }

    private void upload(byte[] image) {
        MomentRepository.INSTANCE.uploadImage(image, new ResultCallback<String>() {
            @Override
            public void onSuccess(String imageName) {
                // parseDouble turns an unparsable or null savedScore into 0 instead of failing,
                // and Gson writes a null savedInfo as the text null.
                MomentRepository.INSTANCE.createMoment(imageName, NumberFormatter.parseDouble(savedScore),
                        JsonUtils.toJson(savedInfo), new ResultCallback<MomentInfo>() {
                            @Override
                            public void onSuccess(MomentInfo moment) {
                                ToastUtils.show("发布成功");
                            }

                            @Override
                            public void onError(String msg) {
                                // Both failure paths show the same prefix followed by the
                                // backend's message.
                                ToastUtils.show("发布失败：" + msg);
                            }
                        });
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show("发布失败：" + msg);
            }
        });
    }

    /** JPEG bytes of the image an ImageView shows, or of any other view as drawn; null if none. */
    private static byte[] encode(View view) {
        Bitmap bitmap = null;
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            // A BitmapDrawable's own bitmap is compressed directly, without copying it.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(new Canvas(bitmap));
            }
        } else if (view.getWidth() > 0 && view.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 90 on the 0 to 100 scale; JPEG has no alpha channel, so any transparency is
        // lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
