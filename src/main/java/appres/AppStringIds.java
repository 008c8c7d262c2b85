/*
 * Exposes a string resource id of R as a plain constant.
 */
package appres;

import com.ixvolia.mojinclx.R;

/**
 * Names the texts of the settings screen in R.
 */
public final class AppStringIds {
    public static final int versionLabel = R.string.versionLabel;
}
