/*
 * Process-wide switch held in a static field; while it is set, VipUtils.isVip returns true
 * regardless of the stored times.
 */
package app.vip;

public final class VipFlag {
    public static final VipFlag INSTANCE = new VipFlag();
    public static boolean enabled;

    public final boolean getEnabled() {
        return VipFlag.enabled;
    }

    public final void setEnabled(boolean enable) {
        VipFlag.enabled = enable;
    }

}
