package loader;

/**
 * Stand-in for the deferred SDK loader, an outside service that can't be had here. It records how
 * often it was started.
 */
public final class SdkLoader {
    public static final SdkLoader INSTANCE = new SdkLoader();

    public int starts;

    public void start() {
        starts++;
    }
}
