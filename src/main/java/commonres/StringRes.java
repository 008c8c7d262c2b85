package commonres;

import com.ixvolia.mojinclx.R;

/**
 * Names the shared texts in R.
 */
public final class StringRes {
    public static final int defaultNickname = R.string.defaultNickname;
}
