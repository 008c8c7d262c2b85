/*
 * Holds one constant copying the generated R.color.statusText resource id.
 */
package res;

import com.ixvolia.mojinclx.R;

/**
 * Names the colours of the setting items in R.
 */
public final class Colors {
    public static final int statusText = R.color.statusText;
}
