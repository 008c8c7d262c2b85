/*
 * Receives callbacks from the WeChat Open SDK. Each incoming intent goes to IWXAPI.handleIntent,
 * which calls onReq for requests sent from WeChat and onResp for the results of auth or pay calls.
 * Requests are forwarded to LoginActivity. Successful responses are posted on LiveEventBus under
 * "COMMAND_SENDAUTH" or "COMMAND_PAY_BY_WX" for observers elsewhere. On the auth path that is not
 * ERR_OK, the code goes to AuthRequester together with ResultHandler, which turns a JSON result
 * into LoginActivity extras. Every callback finishes the activity.
 */
package com.ixvolia.mojinclx.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import auth.AuthRequester
import com.drameria.yee.common.bean.Resource
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velnonex.ding.mine.ui.login.LoginActivity
import config.AppConfig
import org.json.JSONException
import org.json.JSONObject
import util.Logger
import util.ToastUtils
import app.vip.VipFlag
import java.lang.ref.WeakReference

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
    }

    private var api: IWXAPI? = null
    /**
     * This handler is passed to AuthRequester so the token result is delivered on the main thread.
     * It holds this activity only weakly.
     */
    private var handler: ResultHandler? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The third argument is the SDK's checkSignature flag, passed as false here.
        api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId(), false)
        handler = ResultHandler(this)

        // An exception from handleIntent is printed and swallowed, so neither onReq nor onResp
        // runs for that intent.
        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current, and navigateToLogin copies its extras from that
        // intent.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    /**
     * Request types other than the two handled here do nothing, but the activity still finishes.
     */
    override fun onReq(req: BaseReq) {
        when (req.type) {
            ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX -> navigateToLogin()
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> navigateToLoginWithMessage(req as ShowMessageFromWX.Req)
        }
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The code starts as an empty string. For a pay response the cast to SendAuth.Resp
            // throws, the exception is only logged, and the value stays empty.
            var code: String? = ""
            try {
                code = (resp as SendAuth.Resp).code
            } catch (e: Exception) {
                Logger.log("wx error onResp: " + e.message)
            }

            // Only the auth and pay types post an event. Any other successful type just finishes.
            when (resp.getType()) {
                ConstantsAPI.COMMAND_SENDAUTH -> LiveEventBus.get<Any>("COMMAND_SENDAUTH")
                    .post(Resource.success(code))
                ConstantsAPI.COMMAND_PAY_BY_WX -> {
                    // The flag is set before the event is posted, so pay observers already see it
                    // enabled.
                    VipFlag.INSTANCE.setEnabled(true)
                    LiveEventBus.get<Any>("COMMAND_PAY_BY_WX")
                        .post(Resource.success(true))
                }
            }
            finish()
            return
        }

        // Denied and cancelled get fixed texts. Any other error code falls back to the SDK's
        // errStr.
        val message = when (resp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> "用户拒绝授权"
            BaseResp.ErrCode.ERR_USER_CANCEL -> "用户取消"
            else -> resp.errStr
        }
        ToastUtils.show(message)

        when (resp.getType()) {
            ConstantsAPI.COMMAND_SENDAUTH -> {}
            ConstantsAPI.COMMAND_PAY_BY_WX -> {}
        }

        // 用授权回调中的 code 请求 accessToken
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The type check above guarantees this cast succeeds, unlike the earlier guarded cast.
            val code = (resp as SendAuth.Resp).code
            val url = String.format(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code
            )
            // The reply returns through handler, and ResultHandler acts only on a message whose
            // what is 1.
            AuthRequester.requestAccessToken(handler, url, ConstantsAPI.COMMAND_SENDAUTH)
        }
        finish()
    }

    /**
     * Runs on the main looper. The weak reference lets a pending token reply avoid keeping this
     * finished activity alive.
     */
    private class ResultHandler(activity: WXEntryActivity) : Handler(Looper.getMainLooper()) {

        private val activityRef: WeakReference<WXEntryActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    val data = msg.data
                    try {
                        // The "result" string must be JSON containing all four keys. If any key is
                        // missing, a JSONException is thrown and only logged, and no LoginActivity
                        // is started.
                        val jsonObject = JSONObject(data.getString("result"))
                        val openId = jsonObject.getString("openid")
                        val accessToken = jsonObject.getString("access_token")
                        val refreshToken = jsonObject.getString("refresh_token")
                        val scope = jsonObject.getString("scope")

                        // LoginActivity receives the extras under the names openId, accessToken,
                        // refreshToken and scope.
                        val intent = Intent(activityRef.get(), LoginActivity::class.java)
                        intent.putExtra("openId", openId)
                        intent.putExtra("accessToken", accessToken)
                        intent.putExtra("refreshToken", refreshToken)
                        intent.putExtra("scope", scope)
                        activityRef.get()!!.startActivity(intent)

                    } catch (e: JSONException) {
                        Logger.log(e.message)
                    }

                }
            }
        }
    }

    // 携带原始 Intent 参数跳转登录
    private fun navigateToLogin() {
        val targetIntent = Intent(this, LoginActivity::class.java)
        // putExtras(Intent) copies every extra of the intent WeChat delivered into the login
        // intent.
        targetIntent.putExtras(this.intent)
        startActivity(targetIntent)
        finish()
    }

    // 微信侧传递参数跳转登录
    private fun navigateToLoginWithMessage(showReq: ShowMessageFromWX.Req) {
        val wxMsg = showReq.message
        // The cast expects a WXAppExtendObject. Any other media type throws ClassCastException.
        val appExtendObject = wxMsg.mediaObject as WXAppExtendObject

        // Builds three lines of text, for example "description: d", "extInfo: e", "filePath: p",
        // joined by newlines.
        val msg = StringBuffer()
        msg.append("description: ").append(wxMsg.description).append("\n")
        msg.append("extInfo: ").append(appExtendObject.extInfo).append("\n")
        msg.append("filePath: ").append(appExtendObject.filePath)

        val jumpToLogin = Intent(this, LoginActivity::class.java)
        jumpToLogin.putExtra("showmsg_title", wxMsg.title)
        jumpToLogin.putExtra("showmsg_message", msg.toString())
        jumpToLogin.putExtra("showmsg_thumb_data", wxMsg.thumbData)
        startActivity(jumpToLogin)
        finish()
    }

}
