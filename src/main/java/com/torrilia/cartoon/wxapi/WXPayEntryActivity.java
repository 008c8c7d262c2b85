/*
 * Receives WeChat payment results: onCreate and onNewIntent pass the launching intent to an IWXAPI
 * built with the configured app id, and the SDK then calls onResp. A successful pay response turns
 * the VIP flag on, posts true on the "COMMAND_PAY_BY_WX" event and posts true on VipStatusBus. Any
 * other response posts false on that event only. The activity finishes after every response.
 */
package com.torrilia.cartoon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drameria.yee.common.bean.Resource;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.AppConfig;

import app.vip.VipFlag;
import app.vip.VipStatusBus;

/**
 * 微信支付结果接受Activity
 */
public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId());
        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the newest delivery when the
        // existing instance is reused.
        setIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * WX支付结果回调
     *
     * @param resp the baseResp info
     */
    @Override
    public void onResp(BaseResp resp) {
        // Both checks must pass, so an OK response of any other command type is reported as
        // failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            VipFlag.INSTANCE.setEnabled(true);
            LiveEventBus.get("COMMAND_PAY_BY_WX").post(Resource.success(true));
            VipStatusBus.INSTANCE.post(true);
        } else {
            LiveEventBus.get("COMMAND_PAY_BY_WX").post(Resource.success(false));
        }
        finish();
    }
}
