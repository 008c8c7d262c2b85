/*
 * A singleton whose state is the current PayCallback and a lazily created Publisher. A payment
 * runs from purchase to the backend order reply, then to sendPayRequest and WeChat, and ends in
 * onWxPayResult. onWxPayResult reports to whichever callback was registered last. register must
 * run before the result arrives, or the answer is dropped. Failures that happen before WeChat is
 * reached also go to that callback.
 */
package pay;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.base.framework.http.bean.ResponseResult;
import com.drameria.yee.common.bean.MineBillInfo;
import com.drameria.yee.common.bean.Resource;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.vip.VipUtils;
import callback.PayCallback;
import callback.ResultCallback;
import config.AppConfig;
import data.MineRepository;
import login.LoginManager;
import network.NetworkHolder;
import share.ShareDialog;
import util.JsonUtils;

/**
 * The app's one pay service: creates VIP orders on the backend, hands them to WeChat pay, passes
 * WeChat's answers to the registered callback, and reloads the VIP state from the user's bills.
 */
public final class PayService {
    public static final PayService INSTANCE = new PayService();

    private PayCallback callback;
    private Publisher publisher;

    /**
     * Keeps the callback that gets each pay result, and starts listening for WeChat's answers
     * (WXPayEntryActivity posts them on "COMMAND_PAY_BY_WX"). type is the pay type; 1 is WeChat
     * pay, the only one the app has.
     */
    public void register(int type, PayCallback payCallback) {
        // The bus observer is added only on the first register. Later calls just swap the
        // callback, so one observer serves every callback.
        boolean first = this.callback == null;
        this.callback = payCallback;
        if (first) {
            // observeForever has no lifecycle owner, and nothing here removes this observer.
            LiveEventBus.get("COMMAND_PAY_BY_WX").observeForever(this::onWxPayResult);
        }
    }

    private void onWxPayResult(Object value) {
        // Anything other than a Resource whose data is Boolean.TRUE, including null, counts as not
        // paid.
        boolean paid = value instanceof Resource && Boolean.TRUE.equals(((Resource<?>) value).data);
        // With no callback registered, the result is dropped.
        if (callback == null) {
            return;
        }
        if (paid) {
            callback.onPaySuccess();
        } else {
            callback.onPayFailure("支付未完成");
        }
    }

    public Publisher getPublisher() {
        // Created on first use and reused afterwards.
        if (publisher == null) {
            publisher = new Publisher();
        }
        return publisher;
    }

    public PayService getProvider() {
        return this;
    }

    public void share(FragmentActivity activity, ShareDialog dialog, FragmentManager fragmentManager) {
        dialog.show(fragmentManager, "share");
    }

    /**
     * Buys tier 0-2 of PayConfig for the logged-in user: POST api/order, then WeChat's PayReq built
     * from the order the backend returns.
     */
    public void purchase(final FragmentActivity activity, final int tier) {
        PayConfig config = PayConfig.INSTANCE;
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("userId", LoginManager.getUserId());
        order.put("tier", tier);
        // tier indexes PayConfig's arrays, so a tier past their end throws
        // ArrayIndexOutOfBoundsException before any request is made.
        order.put("productId", config.getIds()[tier]);
        order.put("title", PayConfig.titles[tier]);
        order.put("amount", config.getAmounts()[tier]);
        // The price sent is getPrice(true, tier). The order map keeps insertion order, so the JSON
        // fields appear in the order they are put.
        order.put("price", config.getPrice(true, tier));
        // Goes to the backend path order; NetworkHolder runs these callbacks on the main thread.
        NetworkHolder.INSTANCE.request("order", order, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The data text is parsed into an OrderInfo, which sendPayRequest checks before
                // using.
                sendPayRequest(activity, JsonUtils.fromJson(data, OrderInfo.class));
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onPayFailure(msg);
                }
            }
        });
    }

    private void sendPayRequest(FragmentActivity activity, OrderInfo order) {
        // A missing order or an empty prepayId ends here with a fixed failure message, and nothing
        // is sent to WeChat.
        if (order == null || TextUtils.isEmpty(order.prepayId)) {
            if (callback != null) {
                callback.onPayFailure("订单创建失败");
            }
            return;
        }
        PayReq req = new PayReq();
        req.appId = order.appId;
        req.partnerId = order.partnerId;
        req.prepayId = order.prepayId;
        req.nonceStr = order.nonceStr;
        req.timeStamp = order.timeStamp;
        req.packageValue = order.packageValue;
        req.sign = order.sign;
        // The backend order id is attached to the request as extData.
        req.extData = order.orderId;
        // Uses a new API handle for AppConfig's app id. The outcome comes back only through the
        // bus observed in register.
        WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId()).sendReq(req);
    }

    /**
     * Reloads the logged-in user's bills; VipUtils stores the VIP times they give and posts the
     * VIP status.
     */
    public void refresh() {
        // Does nothing when no user is logged in.
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        // A failed result leaves the stored VIP state as it was.
        new MineRepository().fetchBills().observeForever(new Observer<ResponseResult<List<MineBillInfo>>>() {
            @Override
            public void onChanged(ResponseResult<List<MineBillInfo>> result) {
                if (result.isSuccessful()) {
                    VipUtils.updateFromBills(result.getBean());
                }
            }
        });
    }

    /** The order the backend creates (api/order): WeChat's pay parameters. */
    public static final class OrderInfo {
        public String orderId;
        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timeStamp;
        public String packageValue;
        public String sign;
    }
}
