/*
 * Aliases two colour resource ids, rankTotalColor and summaryTextColor, from R.
 */
package theme;

import com.ixvolia.mojinclx.R;

/**
 * Names the colours of the face report texts in R.
 */
public final class ReportColors {
    public static final int rankTotalColor = R.color.rankTotalColor;
    public static final int summaryTextColor = R.color.summaryTextColor;
}
