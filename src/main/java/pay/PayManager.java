/*
 * Forwards to VipUtils and PayConfig and keeps no state of its own. isVipEnabled and isPayEnabled
 * read the same flag, so they always agree.
 */
package pay;

import app.vip.VipUtils;

/**
 * Answers whether the user is VIP and whether the app's pay and VIP screens are on.
 */
public final class PayManager {
    public static final PayManager INSTANCE = new PayManager();

    public static boolean isVip() {
        return VipUtils.isVip();
    }

    /** The VIP entries are shown when pay is on. */
    public static boolean isVipEnabled() {
        return PayConfig.INSTANCE.isEnabled();
    }

    public static boolean isPayEnabled() {
        return PayConfig.INSTANCE.isEnabled();
    }
}
