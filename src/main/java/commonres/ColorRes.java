package commonres;

import com.ixvolia.mojinclx.R;

/**
 * Names the colours shared by the dialogs in R.
 */
public final class ColorRes {
    public static final int dialogOkColor = R.color.dialogOkColor;
    public static final int dialogTextColor = R.color.dialogTextColor;
    public static final int dialogTitleColor = R.color.dialogTitleColor;
}
