/*
 * Holds R's cancel-account tip string id as a static int.
 */
package mineres;

import com.ixvolia.mojinclx.R;

/**
 * Names the texts of the mine screens in R.
 */
public final class StringIds {
    public static final int cancelAccountTip = R.string.cancelAccountTip;
}
