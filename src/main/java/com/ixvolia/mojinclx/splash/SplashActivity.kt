/*
 * A launch screen that holds startup until the protocol is accepted. When checkPermissions runs
 * and the protocol is not yet accepted, it shows a dialog; if it was accepted, both view models
 * load at once. Accepting in the dialog records acceptance, runs the application's deferred SDK
 * setup when the application is MyApplication, and then loads data. Declining finishes the
 * activity. The only way on to MainActivity is the loginLiveData observer registered in
 * initViewModels.
 */
package com.ixvolia.mojinclx.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding.screens.ActivitySplashBinding
import com.comm.regular.listener.DialogCallback
import com.ixvolia.mojinclx.MyApplication
import com.ixvolia.mojinclx.main.MainActivity
import com.velnonex.ding.mine.ui.web.WebActivity
import com.comm.regular.DialogHelper
import mine.MineViewModel
import splashmodel.SplashViewModel
import style.ProtocolStyles
import user.ProtocolState

class SplashActivity : BaseActivity() {

    private lateinit var mBinding: ActivitySplashBinding
    private lateinit var splashViewModel: SplashViewModel
    private lateinit var mineViewModel: MineViewModel

    override fun initBinding() {
        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun initViewModels(savedInstanceState: Bundle?) {
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        mineViewModel = ViewModelProvider(this)[MineViewModel::class.java]

        // Any emission leads to MainActivity, because the emitted value is ignored.
        mineViewModel.loginLiveData.observe(this) {
            navigateToMain()
        }
    }

    override fun checkPermissions() {
        if (!ProtocolState.isAccepted()) {
            showProtocolDialog()
        } else {
            loadData()
        }
    }

    private fun loadData() {
        splashViewModel.loadData()
        mineViewModel.loadData()
    }

    private fun showProtocolDialog() {
        val isFirstLaunch = splashViewModel.isFirstLaunch
        val dialogBean = ProtocolStyles.getProtocalStyle(this)

        DialogHelper.showDialog(this, dialogBean, isFirstLaunch, object : DialogCallback {
            override fun onPolicyClick() {
                WebActivity.startPolicyPage(this@SplashActivity, true)
            }

            override fun onProtocalClick() {
                WebActivity.startPolicyPage(this@SplashActivity, false)
            }

            override fun onOkClick(v: View) {
                // Acceptance is recorded first, then initDeferredSdks runs, then loadData, so the
                // SDKs are set up before either view model starts loading.
                ProtocolState.accept()
                val app = application
                // The type check skips the deferred SDK setup when the application is any other
                // class. Data still loads in that case.
                if (app is MyApplication) {
                    app.initDeferredSdks()
                }
                loadData()
            }

            override fun onNeverClick(v: View) {
                finish()
            }
        })
    }

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish() removes the splash from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish()
    }

}
