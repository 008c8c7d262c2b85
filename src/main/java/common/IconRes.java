package common;

import com.ixvolia.mojinclx.R;

/**
 * Names the app icon in R.
 */
public final class IconRes {
    public static final int ICON = R.drawable.ic_launcher;
}
