/*
 * Holds the current screen's activity from attach until onCleared and passes it, with the chosen
 * tier, to PayService. attach must come before purchase, or the pay call receives a null activity.
 */
package vipmodel;

import androidx.fragment.app.FragmentActivity;

import base.BaseViewModel;
import pay.PayService;

/**
 * Buys the VIP tier chosen on the VIP screen through the pay service.
 */
public final class VipViewModel extends BaseViewModel {
    private FragmentActivity activity;

    /** The screen the pay request starts from; each new screen attaches itself again. */
    public void attach(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Buys tier 0-2 of PayConfig for the logged-in user. */
    public void purchase(int tier) {
        PayService.INSTANCE.purchase(activity, tier);
    }

    @Override
    protected void onCleared() {
        // Dropping the reference when the model is cleared means the cleared model no longer holds
        // an activity.
        activity = null;
    }
}
