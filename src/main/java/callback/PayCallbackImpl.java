/*
 * Reacts to the outcome of a VIP payment: success asks PayService to refresh, and failure toasts
 * the message.
 */
package callback;

import pay.PayService;
import util.ToastUtils;

/**
 * The app's pay callback: a paid order reloads the VIP state from the backend's bills; a failure
 * is shown as a toast.
 */
public final class PayCallbackImpl implements PayCallback {

    @Override
    public void onPaySuccess() {
        PayService.INSTANCE.refresh();
    }

    @Override
    public void onPayFailure(String msg) {
        ToastUtils.show(msg);
    }
}
