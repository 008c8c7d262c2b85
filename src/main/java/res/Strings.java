/*
 * Copies the generated ids of the no_network and vip_only string resources into constants.
 */
package res;

import com.ixvolia.mojinclx.R;

/**
 * Names the texts of the face score screen in R.
 */
public final class Strings {
    public static final int NO_NETWORK = R.string.no_network;
    public static final int VIP_ONLY = R.string.vip_only;
}
