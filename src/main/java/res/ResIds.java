/*
 * Copies generated R.id values into static constants, one for each view id of the face score
 * views. Every constant bears its resource's own name except the first, and each value is assigned
 * straight from R, so it always equals the id in the generated class. The fields mix spellings as
 * the resource names do: camel case, underscores and numbered labels.
 */
package res;

import com.ixvolia.mojinclx.R;

/**
 * Names the ids of the face score views in R.
 */
public final class ResIds {
    /**
     * The one renamed entry: the constant VIEW_HEAD holds R.id.headView.
     */
    public static final int VIEW_HEAD = R.id.headView;
    public static final int basic_info = R.id.basic_info;
    public static final int emotion_view = R.id.emotion_view;
    public static final int expression_view = R.id.expression_view;
    public static final int face_camera_lens = R.id.face_camera_lens;
    public static final int face_result_view = R.id.face_result_view;
    public static final int face_scan_mask = R.id.face_scan_mask;
    public static final int face_scan_photo = R.id.face_scan_photo;
    public static final int face_scan_result_content = R.id.face_scan_result_content;
    public static final int face_score_result = R.id.face_score_result;
    public static final int face_score_text = R.id.face_score_text;
    public static final int face_shape_content = R.id.face_shape_content;
    public static final int face_shape_title = R.id.face_shape_title;
    public static final int glasses_view = R.id.glasses_view;
    public static final int label3 = R.id.label3;
    public static final int leftEye_view = R.id.leftEye_view;
    public static final int overlay_view = R.id.overlay_view;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_content = R.id.progress_content;
    public static final int progress_text = R.id.progress_text;
    public static final int race_view = R.id.race_view;
    public static final int rechargeContainer = R.id.rechargeContainer;
    public static final int result_beauty = R.id.result_beauty;
    public static final int result_info = R.id.result_info;
    public static final int rightEye_view = R.id.rightEye_view;
    public static final int scan_sv = R.id.scan_sv;
}
