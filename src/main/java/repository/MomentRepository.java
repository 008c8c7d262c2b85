/*
 * Wraps the backend's moment endpoints. The lists, delete and create go through
 * NetworkHolder.request and decode their data with JsonUtils, while the photo upload builds its
 * own OkHttp call and parses the code/msg/data envelope itself. Sharing takes two calls in order:
 * uploadImage returns the imageName that createMoment then needs.
 */
package repository;

import android.os.Handler;
import android.os.Looper;

import com.common.bmob.moment.MomentInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import config.AppConfig;
import login.LoginManager;
import network.NetworkHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import util.JsonUtils;

/**
 * The circle's moments on the app backend: the three lists (15 a page; pages 0 and 1 are both
 * the first 15 rows, page n starts at row (n - 1) * 15), deletion, and the two calls of sharing a
 * face score (upload the photo, then create the moment). Every callback runs on the main thread.
 */
public final class MomentRepository {
    public static final MomentRepository INSTANCE = new MomentRepository();

    private static final int PAGE_SIZE = 15;
    /**
     * The content type is chosen per upload by isPng's signature check; anything that is not PNG
     * is sent as JPEG.
     */
    private static final MediaType JPEG = MediaType.get("image/jpeg");
    private static final MediaType PNG = MediaType.get("image/png");

    /**
     * Only the upload uses this handler, because OkHttp's enqueue answers on its own worker
     * threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Newest first. */
    public void loadNewest(int page, ResultCallback<List<MomentInfo>> callback) {
        loadList("newest", page, null, callback);
    }

    /** Highest score first. */
    public void loadScoreList(int page, ResultCallback<List<MomentInfo>> callback) {
        loadList("score", page, null, callback);
    }

    /** The given user's own moments, newest first. */
    public void loadMine(int page, String userId, ResultCallback<List<MomentInfo>> callback) {
        loadList("mine", page, userId, callback);
    }

    /** Deletes the moment; the callback gets its object id back. */
    public void deleteMoment(String objectId, final ResultCallback<String> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("objectId", objectId);
        NetworkHolder.INSTANCE.request("moments/delete", body, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The response data is decoded once more as a JSON string to give the id.
                callback.onSuccess(JsonUtils.fromJson(data, String.class));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /** Uploads a JPEG or PNG photo; the callback gets the name the backend keeps it under. */
    public void uploadImage(byte[] imageBytes, final ResultCallback<String> callback) {
        // The content type follows the bytes, not a file name.
        MediaType type = isPng(imageBytes) ? PNG : JPEG;
        Request request = new Request.Builder()
                .url(AppConfig.getBackendUrl() + "images")
                .post(RequestBody.create(imageBytes, type))
                .build();
        NetworkHolder.INSTANCE.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure passes on the exception's message, which may be null.
                mainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                // try-with-resources closes the response even when reading the body fails; a
                // missing body becomes the empty string, which then fails to parse below.
                try (Response r = response) {
                    text = r.body() == null ? "" : r.body().string();
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onError(e.getMessage()));
                    return;
                }
                try {
                    // Any parse problem, whether non-JSON text, a missing field or a wrong type,
                    // is a RuntimeException that is caught below and reported by HTTP status, for
                    // example "HTTP 502" for a gateway error page.
                    JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
                    // A non-zero code is a refusal by the backend, and its msg is passed on
                    // unchanged.
                    if (envelope.get("code").getAsInt() != 0) {
                        String msg = envelope.get("msg").getAsString();
                        mainHandler.post(() -> callback.onError(msg));
                        return;
                    }
                    String imageName = envelope.getAsJsonObject("data").get("imageName").getAsString();
                    mainHandler.post(() -> callback.onSuccess(imageName));
                } catch (RuntimeException e) {
                    // The response is already closed here, but its status code can still be read.
                    mainHandler.post(() -> callback.onError("HTTP " + response.code()));
                }
            }
        });
    }

    /** Creates a moment of the logged-in user (LoginManager) with an uploaded image. */
    public void createMoment(String imageName, double score, String scoreInfo,
                             final ResultCallback<MomentInfo> callback) {
        Map<String, Object> body = new HashMap<>();
        // The author fields are read from LoginManager when this call is made.
        body.put("userId", LoginManager.getUserId());
        body.put("userNick", LoginManager.getNickname());
        body.put("userAvatar", LoginManager.getAvatar());
        body.put("imageName", imageName);
        body.put("score", score);
        body.put("scoreInfo", scoreInfo);
        NetworkHolder.INSTANCE.request("moments", body, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(JsonUtils.fromJson(data, MomentInfo.class));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    private void loadList(String type, int page, String userId,
                          final ResultCallback<List<MomentInfo>> callback) {
        // Example: loadMine(2, ...) requests moments?type=mine&page=2&size=15&userId=..., and page
        // 2 starts at row 15.
        StringBuilder path = new StringBuilder("moments?type=").append(type)
                .append("&page=").append(page)
                .append("&size=").append(PAGE_SIZE);
        if (userId != null) {
            try {
                // The user id is URL-encoded because it goes into the query string; the type
                // values are fixed words that need no encoding.
                path.append("&userId=").append(URLEncoder.encode(userId, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // The Java platform always supports UTF-8, so this cannot happen in practice; the
                // checked exception is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
        NetworkHolder.INSTANCE.request(path.toString(), null, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // A null decode result, such as for a JSON null, becomes an empty list, so this
                // callback always gets a mutable, non-null list.
                MomentInfo[] moments = JsonUtils.fromJson(data, MomentInfo[].class);
                callback.onSuccess(moments == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(moments)));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    private static boolean isPng(byte[] bytes) {
        // Matches the first four bytes of the PNG signature, 0x89 followed by ASCII "PNG"; the
        // mask lets the signed first byte compare as 137, and arrays of three bytes or fewer count
        // as JPEG.
        return bytes.length > 3 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
    }
}
