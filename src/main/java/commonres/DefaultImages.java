package commonres;

import com.ixvolia.mojinclx.R;

/**
 * Names the placeholder images in R.
 */
public final class DefaultImages {
    public static final int avatar = R.drawable.default_avatar;
}
