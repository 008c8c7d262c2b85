/*
 * Copies the generated styleable arrays and indices for the FaceProgressView and UpdateProgressBar
 * attribute sets.
 */
package res;

import com.ixvolia.mojinclx.R;

/**
 * Names the styleable attributes of the face score progress views in R.
 */
public final class StyleableAttrs {
    /**
     * Each int[] lists the attribute ids that are passed to obtainStyledAttributes, and each int
     * constant is an index into the resulting TypedArray, not an attribute id.
     */
    public static final int[] FaceProgressView = R.styleable.FaceProgressView;
    public static final int FaceProgressView_content = R.styleable.FaceProgressView_content;
    public static final int[] UpdateProgressBar = R.styleable.UpdateProgressBar;
    public static final int UpdateProgressBar_wordTextSize = R.styleable.UpdateProgressBar_wordTextSize;
    public static final int UpdateProgressBar_wordBackground = R.styleable.UpdateProgressBar_wordBackground;
    public static final int UpdateProgressBar_barBackground = R.styleable.UpdateProgressBar_barBackground;
    public static final int UpdateProgressBar_wordTextColor = R.styleable.UpdateProgressBar_wordTextColor;
}
