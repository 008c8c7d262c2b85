/*
 * A login panel that inflates its layout into itself when init receives the host activity. init
 * routes every clickable child to one onClick and tracks whether the agreement box is ticked. The
 * WeChat entries start LoginAction only when the box is ticked and the network is connected. The
 * QQ icon only shows a message and calls reset. Any login tap without agreement ends in a prompt
 * and a shake of the agreement text. If Prefs holds a known last login channel, a label is centred
 * horizontally on that channel's icon. init must run before any click.
 */
package com.velnonex.ding.mine.ui.login.view

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import anim.ViewHelper
import com.velnonex.ding.mine.ui.web.WebActivity
import icons.IconLoader
import login.LoginAction
import loginres.IconIds
import loginres.LayoutIds
import loginres.MessageIds
import com.ixvolia.mojinclx.R
import util.NetworkUtils
import pay.PayManager
import prefs.Prefs
import common.StringRes
import login.LoginManager
import util.ScreenUtil
import util.ToastUtils

/**
 * The nullable context is asserted non-null, so constructing this view with a null context throws
 * NullPointerException.
 */
class UserLoginView(context: Context?, attrs: AttributeSet?) :
    ConstraintLayout(context!!, attrs), View.OnClickListener {

    private var activity: Activity? = null
    var mTvAgreement: TextView? = null
    
    /**
     * onClick reads this to gate login. updateAgreementIcon keeps it in step with the drawn icon.
     */
    private var agreed = false

    fun init(activity: Activity?) {
        this.activity = activity

        // An empty default means there was no previous login, so the last-login label is left as
        // the layout defines it.
        val lastChannel = Prefs.getString("sp_last_login_channel", "")
        val hasLastLogin = !TextUtils.isEmpty(lastChannel)

        val layoutId = LayoutIds.loginLayout
        val view = LayoutInflater.from(context).inflate(layoutId, this, true)
        view.findViewById<TextView>(R.id.tv_login_title).text =
            "请登录" + resources.getString(StringRes.appName)
        view.findViewById<View>(R.id.btn_login_wechat).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_agreement).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_login_wechat).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_login_qq).setOnClickListener(this)
        mTvAgreement = view.findViewById(R.id.tv_agreement)
        mTvAgreement?.setOnClickListener(this)

        val tvUserProtocol: TextView = view.findViewById(R.id.tv_user_protocol)
        tvUserProtocol.setOnClickListener(this)
        val tvPrivacyPolicy: TextView = view.findViewById(R.id.tv_privacy_policy)
        tvPrivacyPolicy.setOnClickListener(this)

        tvUserProtocol.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvUserProtocol.paint.isAntiAlias = true
        tvPrivacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvPrivacyPolicy.paint.isAntiAlias = true

        // The box starts ticked only when nobody is logged in and pay is enabled. Otherwise it
        // starts unticked.
        if (!LoginManager.isLoggedIn() && PayManager.isPayEnabled()) {
            agreed = true
        }
        // This must run after mTvAgreement is found, because updateAgreementIcon dereferences it
        // with !!.
        updateAgreementIcon(agreed)

        if (hasLastLogin) {
            updateLastLogin(view, lastChannel)
        }

        applyHighlight(view.findViewById(R.id.iv_login_wechat))
    }

    private fun updateLastLogin(root: View, lastChannel: String) {
        val tvLast = root.findViewById<TextView>(R.id.tv_last_login)
        // The cast assumes tv_last_login is a direct child of a ConstraintLayout.
        val params = tvLast.layoutParams as ConstraintLayout.LayoutParams

        // 把“上次登录”标签对齐到对应的登录图标
        if (TextUtils.equals(lastChannel, "WX-APP")) {
            params.startToStart = R.id.iv_login_wechat
            params.endToEnd = R.id.iv_login_wechat
        } else if (TextUtils.equals(lastChannel, "QQ-APP")) {
            params.startToStart = R.id.iv_login_qq
            params.endToEnd = R.id.iv_login_qq
        } else {
            // Any other channel value hides the label and returns before layoutParams are
            // reassigned.
            tvLast.visibility = View.GONE
            return
        }
        // Reassigning layoutParams requests a new layout, so the changed constraints take effect.
        tvLast.layoutParams = params
    }

    private fun updateAgreementIcon(isAgreed: Boolean) {
        agreed = isAgreed
        val iconId = if (isAgreed) IconIds.iconChecked else IconIds.iconUnchecked
        // setCompoundDrawables draws the drawable using its own bounds, so the icon is explicitly
        // sized to a 12 dp square first.
        val drawable = IconLoader.load(context, iconId)!!.also {
            val size = ScreenUtil.dpToPx(12f)
            it.setBounds(0, 0, size, size)
        }
        mTvAgreement!!.setCompoundDrawables(drawable, null, null, null)
    }

    private fun applyHighlight(view: View) =
        ViewHelper.highlight(view)

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_login_qq -> {
                // In both login cases, an unticked box skips the return and falls through to the
                // prompt after the when.
                if (agreed) {
                    ToastUtils.show(context.getString(MessageIds.msgProceed))
                    reset()
                    return
                }
            }
            R.id.iv_login_wechat, R.id.btn_login_wechat -> {
                if (agreed) {
                    // With no connection, the tap returns silently with no message.
                    if (!NetworkUtils.isConnected(context)) return
                    ToastUtils.show(context.getString(MessageIds.msgProceed))
                    LoginAction().start(activity)
                    return
                }
            }
            R.id.tv_agreement, R.id.ll_agreement -> {
                // Each tap flips agreed and redraws the icon. For example, unticked becomes ticked
                // and then unticked again.
                updateAgreementIcon(!agreed)
                return
            }
            R.id.tv_user_protocol -> {
                WebActivity.startPolicyPage(activity, false)
                return
            }
            R.id.tv_privacy_policy -> {
                WebActivity.startPolicyPage(activity, true)
                return
            }
            else -> return
        }
        // Reached only from the login cases when agreed is false, because every other branch
        // returns.
        ToastUtils.show(context.getString(MessageIds.msgAgreeFirst))
        ViewHelper.shake(mTvAgreement)
    }

    private fun reset() {
    }

    companion object {
    }
}
