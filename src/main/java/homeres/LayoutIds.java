/*
 * Copies seven layout ids from R into static ints so home screen code can inflate by these names.
 * Each value is R's id at class load.
 */
package homeres;

import com.ixvolia.mojinclx.R;

/**
 * Names the layouts of the home screens in R.
 */
public final class LayoutIds {
    public static final int faceComicResult = R.layout.face_comic_result;
    public static final int faceScore = R.layout.face_score;
    public static final int momentItem = R.layout.moment_item;
    public static final int profile = R.layout.profile;
    public static final int recordList = R.layout.record_list;
    public static final int statistics = R.layout.statistics;
    public static final int tabIndicator = R.layout.tab_indicator;
}
