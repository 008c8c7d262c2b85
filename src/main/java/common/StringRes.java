package common;

import com.ixvolia.mojinclx.R;

/**
 * Names the app's name texts in R.
 */
public final class StringRes {
    public static final int appName = R.string.app_name;
    public static final int appNameDescribe = R.string.appNameDescribe;
}
