/*
 * Tracks first launch with a Prefs flag and starts price loading. isFirstLaunch must be read
 * before loadData, because loadData sets the flag that makes it false from then on.
 */
package splashmodel;

import base.BaseViewModel;
import pay.PriceLoader;
import prefs.Prefs;

/**
 * The splash screen's data: whether this is the app's first launch, and the start-up loading.
 */
public final class SplashViewModel extends BaseViewModel {
    private static final String KEY_LAUNCHED = "app_launched";

    /** True until loadData has run once on this device. */
    public boolean isFirstLaunch() {
        return !Prefs.getBoolean(KEY_LAUNCHED, false);
    }

    public void loadData() {
        Prefs.putBoolean(KEY_LAUNCHED, true);
        PriceLoader.INSTANCE.load();
    }
}
