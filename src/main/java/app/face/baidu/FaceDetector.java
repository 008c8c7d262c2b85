/*
 * Sends a photo for face analysis and delivers the parsed result. detectFaceAsync runs
 * emitFaceInfo on the RxJava io scheduler. emitFaceInfo gets a token from BaiduTokenManager, which
 * may itself make a network call, then compresses the image, Base64-encodes it and posts it
 * through detectFace. The parsed BaiduInfo reaches the callback on the Android main thread, and
 * the callback receives null on any failure.
 */
package app.face.baidu;

import aip.Base64Utils;
import aip.FileUtils;
import aip.HttpUtils;

import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;

import io.reactivex.Observer;

import image.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import util.JsonUtils;
import util.Logger;

public class FaceDetector {

    public static String detectFace(String accessToken, String imageBase64) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("image", imageBase64);
            params.put("image_type", "BASE64");
            params.put("face_field", "age,beauty,expression,face_shape,gender,glasses,landmark,landmark150,quality,eye_status,emotion,face_type,mask,spoofing");

            String url = config.AppConfig.getFaceDetectUrl();
            // The token is passed to HttpUtils.post separately, and the body is the params map
            // serialised as JSON.
            String result = HttpUtils.post(url, accessToken, "application/json", JsonUtils.toJson(params));

            Logger.log(result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are swallowed here, so callers see only a null reply.
            return null;
        }
    }

    public static void emitFaceInfo(String imgPath, io.reactivex.ObservableEmitter<BaiduInfo> emitter) throws IOException {
        String token = BaiduTokenManager.getAccessToken();
        // Only null is rejected; getAccessToken yields null when no cached token exists and the
        // refresh fails.
        if (token == null) {
            throw new IOException("no access token");
        }
        File compressedFile = ImageCompressor.compress(new File(imgPath));
        String compressedPath = compressedFile.getAbsolutePath();
        String img = Base64Utils.encode(FileUtils.readFileBytes(compressedPath));
        String result = detectFace(token, img);
        BaiduInfo faceInfo = JsonUtils.fromJson(result, BaiduInfo.class);
        // A nonzero error_code, a missing result or an empty face list all count as failure. The
        // raw reply goes into the message, and the exception reaches onError through
        // Observable.create.
        if (faceInfo == null || faceInfo.getError_code() != 0 || faceInfo.getResult() == null || faceInfo.getResult().getFace_list() == null || faceInfo.getResult().getFace_list().isEmpty()) {
            throw new IOException("detection failed: " + result);
        }
        // Exactly one item is emitted, then the stream completes.
        emitter.onNext(faceInfo);
        emitter.onComplete();
    }

    public static void detectFaceAsync(String imgPath, final FaceDetectCallback callback) {
        // The lambda may throw checked exceptions because the RxJava create callback declares
        // throws Exception. Whatever it throws is routed to onError rather than thrown to the
        // caller.
        io.reactivex.Observable.<BaiduInfo>create(emitter -> emitFaceInfo(imgPath, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaiduInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaiduInfo info) {
                        callback.onResult(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error collapses to null, so the callback cannot tell a token
                        // failure from a detection failure.
                        callback.onResult(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
