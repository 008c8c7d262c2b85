/*
 * Holds the checked and unchecked icon ids, read from R when the class loads.
 */
package loginres;

import com.ixvolia.mojinclx.R;

/**
 * Names the icons of the login screen in R.
 */
public final class IconIds {
    public static final int iconChecked = R.drawable.icon_checked;
    public static final int iconUnchecked = R.drawable.icon_unchecked;
}
