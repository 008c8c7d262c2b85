package callback;

/**
 * Gets the outcome of a VIP purchase from pay.PayService, on the main thread.
 */
public interface PayCallback {
    /** WeChat reported the payment done. */
    void onPaySuccess();

    /** The order could not be made, or WeChat reported the payment failed or cancelled. */
    void onPayFailure(String msg);
}
