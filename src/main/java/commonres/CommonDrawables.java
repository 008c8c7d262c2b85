package commonres;

import com.ixvolia.mojinclx.R;

/**
 * Names the shared drawables in R.
 */
public final class CommonDrawables {
    public static final int avatarPlaceholder = R.drawable.default_avatar;
}
