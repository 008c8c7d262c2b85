package config;

/**
 * The app's settings in one place: keys, the VIP tiers and the addresses of the outside services.
 * The addresses are a setting: useServer points them all at one server.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    private static String backendUrl = "https://api.pages.example/api/";
    private static String faceTokenUrl = "https://aip.baidubce.com/oauth/2.0/token?";
    private static String faceDetectUrl = "https://aip.baidubce.com/rest/2.0/face/v3/detect";
    private static String imageBaseUrl = "https://api.pages.example/images/";

    public static void useServer(String baseUrl) {
        backendUrl = baseUrl + "api/";
        faceTokenUrl = baseUrl + "oauth/2.0/token?";
        faceDetectUrl = baseUrl + "rest/2.0/face/v3/detect";
        imageBaseUrl = baseUrl + "images/";
    }

    public static String getBackendUrl() {
        return backendUrl;
    }

    public static String getFaceTokenUrl() {
        return faceTokenUrl;
    }

    public static String getFaceDetectUrl() {
        return faceDetectUrl;
    }

    public static String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public static String appName() {
        return "魔镜测脸型";
    }

    public static String wxAppId() {
        return "wx5a7c3e9d1b2f4680";
    }

    public static String getShareKey() {
        return "share_mojinclx";
    }

    public static String getAnalyticsKey() {
        return "analytics_mojinclx";
    }

    public static String getAnalyticsSecret() {
        return "analytics_secret_mojinclx";
    }

    public static String getChannel() {
        return "official";
    }

    public static String getAppId() {
        return "mojinclx";
    }

    public static String getSecret() {
        return "mojinclx_secret";
    }

    public static String getBaseName() {
        return "mojinclx";
    }

    /** Days each VIP tier lasts. */
    public static int[] getAmounts() {
        return new int[]{30, 90, 365};
    }

    public static String[] getTitles() {
        return new String[]{"月度会员", "季度会员", "年度会员"};
    }

    public static String[] getLabels() {
        return new String[]{"1个月", "3个月", "12个月"};
    }

    public static int[] getIds() {
        return new int[]{1, 2, 3};
    }

    /** Prices of the tiers, in yuan: what a purchase costs. */
    public static double[] getPrices() {
        return new double[]{19.9, 49.9, 128.0};
    }

    /** Struck-through list prices of the tiers, in yuan. */
    public static double[] getDiscountPrices() {
        return new double[]{38.0, 98.0, 298.0};
    }
}
