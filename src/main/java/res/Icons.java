/*
 * Holds one constant copying the generated drawable id R.drawable.ic_share.
 */
package res;

import com.ixvolia.mojinclx.R;

/**
 * Names the icons of the face score screen in R.
 */
public final class Icons {
    public static final int SHARE = R.drawable.ic_share;
}
