package strings;

import com.ixvolia.mojinclx.R;

/**
 * Names the the app's name in R.
 */
public final class StringRes {
    public static final int appName = R.string.app_name;
}
