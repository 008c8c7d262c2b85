package stats;

/**
 * Stand-in for the statistics SDK, an outside service that can't be had here. It only records
 * that it was started.
 */
public final class StatsSdk {
    public static final StatsSdk INSTANCE = new StatsSdk();

    public boolean started;

    public void initSdk() {
        started = true;
    }
}
