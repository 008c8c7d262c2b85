/*
 * Holds one constant copying the generated R.dimen.navigationMargin resource id.
 */
package res;

import com.ixvolia.mojinclx.R;

/**
 * Names the dimensions of the navigation items in R.
 */
public final class DimenIds {
    public static final int navigationMargin = R.dimen.navigationMargin;
}
