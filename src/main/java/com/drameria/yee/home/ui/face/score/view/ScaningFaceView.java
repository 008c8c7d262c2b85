/*
 * Shows a chosen photo inside a circular scanning overlay, runs the scan animations, and then
 * swaps to a result panel filled from a face analysis result. initViews binds the child views and
 * sizes the overlay first; showScanning and onScanComplete bracket a scan, and showFaceResult
 * reads the first face in the result and writes the score, the summary text and each
 * FaceProgressView bar. The fields scoreText and scoreTip, set in showFaceResult, are shared with
 * highlightScore and setScoreVisible so the score inside the summary can later be hidden behind "
 * ? " or shown again. isScanFailed, also set by showFaceResult, decides whether a tap on the photo
 * opens the photo picker.
 */
package com.drameria.yee.home.ui.face.score.view;

import common.ClickGuard;
import util.ScreenUtil;
import util.Logger;
import util.NumberFormatter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.framework.base.BaseView;
import com.drameria.yee.common.ui.scan.CameraLensView;
import com.drameria.yee.common.ui.scan.CameraScannerMaskView;
import com.drameria.yee.common.ui.scrollview.MNestedScrollVIew;
import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;
import com.drameria.yee.home.ui.face.score.view.progress.FaceProgressView;
import com.luck.picture.lib.entity.LocalMedia;

import image.ImageLoader;

import face.report.format.FaceAttributes;
import face.report.format.FaceScoreFormatter;

import res.LayoutIds;
import res.ResIds;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import picker.PhotoPicker;
import picker.PhotoSelectListener;

/**
 * Fields are filled by initViews. loadPhoto should run before showFaceResult, because the result
 * image reuses the path it stores.
 */
public class ScaningFaceView extends BaseView implements View.OnClickListener {

    public ImageView sourcePhotoView;
    public CameraScannerMaskView scannerMaskView;
    public CameraLensView lensView;
    public View overlayView;

    public View resultView;
    public ImageView photoView;
    public TextView scoreView;
    public TextView resultTitle;
    public TextView detailBeauty;
    public TextView detailBasic;

    public FaceProgressView emotionView;
    public FaceProgressView expressionView;
    public FaceProgressView glassesView;
    public FaceProgressView lefteyeView;
    public FaceProgressView righteyeView;
    public FaceProgressView raceView;
    public TextView faceShapeTitle;
    public TextView faceShapeContent;
    public MNestedScrollVIew mScrollView;

    /**
     * Set by loadPhoto and loaded again into photoView by showFaceResult; null until loadPhoto
     * runs.
     */
    public String photoPath;
    public int overlayOffsetY = 0;
    public Activity activity;
    /**
     * Starts false, so taps on the source photo do nothing until a showFaceResult call finds no
     * face.
     */
    public boolean isScanFailed = false;
    /**
     * The beauty score that highlightScore puts in place of the first " ? " when the score is
     * shown, and searches for to put the placeholder back when it is hidden.
     */
    public String scoreText = "";
    /**
     * Summary built with the score visible; it stays empty until the first successful
     * showFaceResult, and while empty setScoreVisible does nothing.
     */
    public String scoreTip = "";

    public ScaningFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing false sizes and places the overlay and stores its vertical offset in the field
     * overlayOffsetY. Passing true animates the overlay to 60% scale over 1 s and moves it up by
     * that offset, so the false call must come first.
     */
    private void setLayoutImage(boolean updateImage) {
        // Screen size, not this view's own size, drives the overlay geometry.
        int width = ScreenUtil.getScreenWidth();
        int height = ScreenUtil.getScreenHeight();
        if (updateImage) {
            View view = overlayView;

            ObjectAnimator animation = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(),
                    0.6f);
            ObjectAnimator animation2 = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(),
                    0.6f);
            // The target is the negative offset, and the false branch left the translation at the
            // positive offset, so the overlay travels twice the offset: with an offset of 316 it
            // moves from 316 to -316.
            ObjectAnimator animation3 = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), -overlayOffsetY);

            AnimatorSet set = new AnimatorSet();
            set.setDuration(1000);
            set.setInterpolator(new LinearInterpolator());
            set.play(animation)
                    .with(animation2)
                    .with(animation3);
            set.start();
        } else {
            // The cast requires the overlay's parent to be a RelativeLayout; any other parent
            // throws ClassCastException here.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
            // Dividing first truncates, so a width of 1080 gives 108 * 9 = 972 and a width of 1075
            // gives 963.
            int side = (width / 10) * 9;
            params.width = side;
            params.height = side;

            // With a height of 1920 and a side of 972, the offset is (1920 - 972) / 3 = 316.
            this.overlayOffsetY = (height - side) / 3;

            overlayView.setTranslationY(overlayOffsetY);
        }
    }

    public final void resetLayout(boolean updateHeader) {

    }

    @Override
    public void initViews() {
        overlayView = findViewById(ResIds.overlay_view);
        resultView = findViewById(ResIds.face_result_view);
        sourcePhotoView = findViewById(ResIds.face_scan_photo);
        sourcePhotoView.setOnClickListener(this);
        // Must come after overlayView is found, since the false branch reads its layout params and
        // stores overlayOffsetY for the later animation.
        setLayoutImage(false);
        resetLayout(false);

        scannerMaskView = findViewById(ResIds.face_scan_mask);
        lensView = findViewById(ResIds.face_camera_lens);
        // The lens starts with no bitmap and draws a circular shape during the scan.
        lensView.setCameraLensBitmap(null);
        lensView.setCameraLensShape(CameraLensView.SHAPE_CIRCLE);

        photoView = findViewById(ResIds.face_score_result);
        scoreView = findViewById(ResIds.face_score_text);
        resultTitle = findViewById(ResIds.basic_info);
        detailBasic = findViewById(ResIds.result_info);
        detailBeauty = findViewById(ResIds.result_beauty);

        emotionView = findViewById(ResIds.emotion_view);
        expressionView = findViewById(ResIds.expression_view);
        glassesView = findViewById(ResIds.glasses_view);
        lefteyeView = findViewById(ResIds.leftEye_view);
        righteyeView = findViewById(ResIds.rightEye_view);
        raceView = findViewById(ResIds.race_view);
        faceShapeTitle = findViewById(ResIds.face_shape_title);
        faceShapeContent = findViewById(ResIds.face_shape_content);
        mScrollView = findViewById(ResIds.scan_sv);
    }

    public void loadPhoto(String photoPath) {
        this.photoPath = photoPath;
        ImageLoader.load(sourcePhotoView, photoPath);
    }

    public final void setHeaderText(String key, boolean isBeautied) {
        SpannableString spannableString = FaceScoreFormatter.buildScoreText(key, isBeautied);
        resultTitle.setText(spannableString);
    }

    public final void showFaceResult(BaiduInfo faceInfo) {
        BaiduInfo.ResultBean.FaceListBean faceBean = null;
        try {
            // Any failure along the chain, such as a null result, a null list or an empty list, is
            // caught and leaves faceBean null; only the first face in the list is used.
            faceBean = faceInfo.getResult().getFace_list().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed scan leaves the overlay and any earlier result panel as they were and only
        // enables the tap-to-pick handler in onClick.
        if (faceBean == null) {
            isScanFailed = true;
            Logger.log("分析失败");
            return;
        }
        isScanFailed = false;

        // Swaps the scanning overlay for the result panel before filling it; showScanning makes
        // the reverse swap.
        overlayView.setVisibility(INVISIBLE);
        resultView.setVisibility(VISIBLE);

        ImageLoader.load(photoView, photoPath);

        //年龄
        int age = FaceAttributes.readAge(faceInfo);
        //颜值评分
        String beautyText = FaceAttributes.getBeautyText(faceInfo);
        //脸型
        String faceShape = FaceAttributes.getFaceShapeName(faceInfo);
        //性别
        String gender = FaceAttributes.getGenderText(faceInfo);

        // scoreText must be set before highlightScore runs, because that method swaps between it
        // and the placeholder.
        scoreText = beautyText;
        // The summary is built with the score shown, and highlightScore with true then puts
        // scoreText in place of the first " ? ".
        scoreTip = FaceScoreFormatter.buildFaceSummary(faceInfo, true);
        highlightScore(scoreTip, true);

        StringBuilder details = new StringBuilder();
        details.append("根据分析结果，您为" + gender + "，" + age + "岁，" + faceShape + "脸。");
        detailBasic.setText("您的详细信息");

        //眼镜
        details.append("\n面部详细信息为：");
        // Each get...Info helper is read as a two-element array with a label at index 0 and a
        // probability at index 1; the (double) cast unboxes index 1 and throws ClassCastException
        // unless it holds a Double.
        Object[] GlassesInfo = FaceAttributes.getGlassesInfo(faceInfo);
        String glassesType = GlassesInfo[0].toString();
        double glassesProb = (double) GlassesInfo[1];
        // The bar receives the raw fraction, which FaceProgressView turns into a whole percent.
        glassesView.setValue(glassesType + "眼镜", glassesProb);
        // hasGlasses picks the wording from the type label, while the percentage in the sentence
        // comes from NumberFormatter.
        details.append("您" + (FaceAttributes.hasGlasses(glassesType) ? "带有眼镜" : "未带眼镜") + "，可能性为" + NumberFormatter.formatPercent(glassesProb) + "% " + "；");

        //左眼
        Object[] LeftEyeInfo = FaceAttributes.getLeftEyeInfo(faceInfo);
        String leftEyeStatus = LeftEyeInfo[0].toString();
        double leftEyeProb = (double) LeftEyeInfo[1];
        lefteyeView.setValue("左眼" + leftEyeStatus, leftEyeProb);
        details.append("左眼呈" + leftEyeStatus + "状态，可能性为" + NumberFormatter.formatPercent(leftEyeProb) + "% " + "；");

        //右眼
        Object[] RightEyeInfo = FaceAttributes.getRightEyeInfo(faceInfo);
        String rightEyeStatus = RightEyeInfo[0].toString();
        double rightEyeProb = (double) RightEyeInfo[1];
        righteyeView.setValue("右眼" + rightEyeStatus, rightEyeProb);
        details.append("右眼呈" + rightEyeStatus + "状态，可能性为" + NumberFormatter.formatPercent(rightEyeProb) + "% " + "；");

        //情绪，表情
        Object[] EmotionInfo = FaceAttributes.getEmotionInfo(faceInfo);
        String emotionStatus = EmotionInfo[0].toString();
        double emotionProb = (double) EmotionInfo[1];
        // Both the emotion and expression bars show their own values; only the summary sentence
        // below may switch to the expression result.
        emotionView.setValue("情绪" + emotionStatus, emotionProb);

        Object[] ExpressionInfo = FaceAttributes.getExpressionInfo(faceInfo);
        String expressionStatus = ExpressionInfo[0].toString();
        double expressionProb = (double) ExpressionInfo[1];
        expressionView.setValue("表情" + expressionStatus, expressionProb);

        // 情绪正常时改用表情的结果
        if (TextUtils.equals(emotionStatus, "正常")) {
            emotionStatus = expressionStatus;
            emotionProb = expressionProb;
        }
        details.append("您当前有点" + emotionStatus + "情绪，可能性为" + NumberFormatter.formatPercent(emotionProb) + "% " + "；");

        //人种
        Object[] RaceInfo = FaceAttributes.getRaceInfo(faceInfo);
        String raceStatus = RaceInfo[0].toString();
        double raceProb = (double) RaceInfo[1];
        raceView.setValue("人种" + raceStatus, raceProb);
        details.append(raceStatus + "人，可能性为" + NumberFormatter.formatPercent(raceProb) + "% " + "。");
        details.append("您的颜值评分为，" + beautyText + "分。");

        // The finished paragraph joins the basic sentence with each attribute clause in the order
        // appended, ending with the score.
        detailBeauty.setText(details.toString());

        faceShapeTitle.setText("您的脸型特征");
        //脸型
        Object[] FaceShapeinfo = FaceAttributes.getFaceShapeInfo(faceInfo);
        // Only the shape label at index 0 is displayed.
        String faceStatus = FaceShapeinfo[0].toString();
        double faceProb = (double) FaceShapeinfo[1];
        faceShapeContent.setText(faceStatus);
    }

    public final void highlightScore(String aContent, boolean isBeautied) {
        // setIntercept receives true while the score is hidden and false while it is shown.
        mScrollView.setIntercept(!isBeautied);
        String highlightSection = " ? ";

        String content = aContent;
        boolean isTextEmpty = TextUtils.isEmpty(content);
        if (isBeautied) {
            //将 ? 替换成颜值评分
            if (!isTextEmpty && content.contains(highlightSection)) {
                // Quoting both sides makes the placeholder and the score literal, so a score
                // holding characters such as '$' is inserted as written; only the first
                // placeholder is replaced.
                content = content.replaceFirst(Pattern.quote(highlightSection), Matcher.quoteReplacement(scoreText));
            }
        } else {
            //将颜值评分恢复成 ?
            if (!isTextEmpty && content.contains(scoreText)) {
                // Only the first occurrence of the score is turned back into the placeholder, so
                // the score text must appear in the summary for hiding to work.
                content = content.replaceFirst(Pattern.quote(scoreText), highlightSection);
            }
        }

        //处理高亮区域
        String target = null;
        // Picks the text to highlight: the placeholder if present, else the score, else nothing.
        // With the score "85" shown, content no longer holds " ? ", so the target becomes "85". An
        // empty scoreText is contained in every string, so it yields an empty target.
        if (content != null) {
            String normalSection = highlightSection;
            if (!content.contains(highlightSection)) {
                if (content.contains(scoreText)) {
                    normalSection = scoreText;
                } else {
                    normalSection = null;
                }
            }
            target = normalSection;
        }
        //没有高亮区域，直接显示所有内容
        if (TextUtils.isEmpty(target)) {
            scoreView.setText(content);
            return;
        }

        SpannableString baseResult = FaceScoreFormatter.highlightAge(content, target);

        scoreView.setText(baseResult);
        // The header is rebuilt from scoreText with the same shown-or-hidden flag, so it matches
        // the summary.
        setHeaderText(scoreText, isBeautied);
    }

    public void setScoreVisible(boolean visible) {
        // Does nothing until showFaceResult has built a summary; after that it toggles the score
        // in place.
        if (!TextUtils.isEmpty(scoreTip)) {
            highlightScore(scoreTip, visible);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.widget_face_scan_layout;
    }

    /**
     * Looks the view up again by the same id that initViews stored in photoView.
     */
    public View getPhotoView() {
        return findViewById(ResIds.face_score_result);
    }

    public View getScanResultContent() {
        return findViewById(ResIds.face_scan_result_content);
    }

    /**
     * Reverses the visibility swap made by showFaceResult and starts both scan animations.
     */
    public void showScanning() {
        overlayView.setVisibility(VISIBLE);
        resultView.setVisibility(INVISIBLE);
        scannerMaskView.startScan();
        lensView.startScanAnimation();
    }

    /**
     * The animations are stopped before the result is read, so the scan ends even when no face is
     * found.
     */
    public void onScanComplete(BaiduInfo result) {
        scannerMaskView.stopScan();
        lensView.stopScanAnimation();
        showFaceResult(result);
    }

    public void stopScan() {
        scannerMaskView.stopScan();
        lensView.stopScanAnimation();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored unless the last result had no face, and rapid repeats are filtered by
        // ClickGuard.
        if (!isScanFailed || ClickGuard.isFastClick()) {
            return;
        }
        if (v.getId() == ResIds.face_scan_photo) {
            // Passes the Activity given to setActivity, which is null if setActivity was never
            // called.
            PhotoPicker.INSTANCE.selectPhoto(activity, new PhotoSelectListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onResult(ArrayList<LocalMedia> selectMediaList) {

                }
            });
        }
    }

    public void setActivity(final Activity aActivity) {
        activity = aActivity;
    }
}
