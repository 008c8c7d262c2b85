/*
 * Holds one string resource id, str_vip_detail, taken from R as a constant.
 */
package resources;

import com.ixvolia.mojinclx.R;

/**
 * Names the texts of the VIP panel in R.
 */
public final class StringRes {
    public static final int str_vip_detail = R.string.str_vip_detail;
}
