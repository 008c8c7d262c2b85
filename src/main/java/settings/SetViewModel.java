/*
 * Sends an account-cancel request for the logged-in user and exposes the outcome as LiveData for
 * the screen to observe. requestCancelAccount fires the request through NetworkHolder, and only a
 * success writes cancelResult, so observers only ever receive a timestamp and never a failure
 * value.
 */
package settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;

import callback.ResultCallback;
import login.LoginManager;
import network.NetworkHolder;
import time.Clock;
import util.ToastUtils;

/**
 * View model of the settings screen: asks the backend to cancel the logged-in account and posts
 * the time of a successful cancellation.
 */
public final class SetViewModel extends ViewModel {

    /**
     * Holds the millisecond time of the last successful cancel and stays null until one succeeds.
     */
    private final MutableLiveData<Long> cancelResult = new MutableLiveData<>();

    public LiveData<Long> getCancelResult() {
        return cancelResult;
    }

    /**
     * POSTs api/account/cancel (the backend url ends with "api/") for the current user. On success
     * the cancel result gets the current time; an error is shown as a toast and posts nothing.
     */
    public void requestCancelAccount() {
        // The user id is read when the call is made, not when the model is created.
        NetworkHolder.INSTANCE.request("account/cancel",
                Collections.singletonMap("userId", LoginManager.getUserId()),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // setValue, unlike postValue, throws off the main thread, so this callback
                        // has to be delivered on the main thread.
                        cancelResult.setValue(Clock.INSTANCE.currentTimeMillis());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
