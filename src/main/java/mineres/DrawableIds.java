/*
 * Holds five background drawable ids as static ints, each read from R when the class loads, so
 * callers need no direct R reference.
 */
package mineres;

import com.ixvolia.mojinclx.R;

/**
 * Names the backgrounds of the mine screens in R.
 */
public final class DrawableIds {
    public static final int cancelBg = R.drawable.cancel_bg;
    public static final int normalPriceBg = R.drawable.normal_price_bg;
    public static final int okBg = R.drawable.ok_bg;
    public static final int selectedPriceBg = R.drawable.selected_price_bg;
    public static final int smallDialogBg = R.drawable.small_dialog_bg;
}
