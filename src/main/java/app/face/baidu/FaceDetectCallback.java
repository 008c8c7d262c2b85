package app.face.baidu;

import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;

/**
 * onResult receives null whenever any step of detection fails.
 */
public interface FaceDetectCallback {

    /**
     * 获取分析结果 异步回调
     *
     * @param info 结果
     */
    void onResult(BaiduInfo info);
}
