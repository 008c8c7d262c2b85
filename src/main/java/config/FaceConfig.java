package config;

/**
 * Settings of the face score screen: whether its result is for VIP users only.
 */
public final class FaceConfig {
    public static final FaceConfig INSTANCE = new FaceConfig();

    private static boolean vipRequired = true;

    /** True when only VIP users may see the score and details of an analysis. */
    public static boolean isVipRequired() {
        return vipRequired;
    }

    public static void setVipRequired(boolean required) {
        vipRequired = required;
    }
}
