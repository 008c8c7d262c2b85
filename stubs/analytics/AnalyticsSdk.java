package analytics;

/**
 * Stand-in for the analytics SDK, an outside service that can't be had here. It keeps the key and
 * secret it was started with.
 */
public final class AnalyticsSdk {
    public static final AnalyticsSdk INSTANCE = new AnalyticsSdk();

    public String key;
    public String secret;

    public void init(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }
}
