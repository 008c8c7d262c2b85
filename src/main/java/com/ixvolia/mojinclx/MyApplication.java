/*
 * Starts third-party SDKs when the application process is created. The core group runs on every
 * start, and the deferred group runs only when the build flag allows it. Each group resolves the
 * pay channel itself and passes it, with the share key, to the social SDK: setup in the core group
 * and init in the deferred one.
 */
package com.ixvolia.mojinclx;

import android.app.Application;

import config.AppConfig;

import pay.PayConfig;

import analytics.AnalyticsSdk;

import social.SocialSdk;

import network.NetworkHolder;

import net.fenroto.HeaderInterceptor;

import app.AppHolder;

import loader.SdkLoader;

import pay.PayService;

import callback.PayCallbackImpl;

import theme.ThemeUtils;

import stats.StatsSdk;

import flags.BuildFlags;

public final class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initCoreSdks();
        // the remaining SDKs start only when the flag allows it
        if (BuildFlags.INSTANCE.isDeferredEnabled()) {
            initDeferredSdks();
        }
    }

    public final void initCoreSdks() {
        // base init
        AppHolder.attach(this);
        // The callback is registered under id 1 before any other SDK starts.
        PayService.INSTANCE.register(1, new PayCallbackImpl());
        ThemeUtils.applyTheme(this, R.color.colorPrimary);
        String channel = PayConfig.INSTANCE.resolveChannel();
        SocialSdk.INSTANCE.setup(this, AppConfig.INSTANCE.getShareKey(), channel);
        StatsSdk.INSTANCE.initSdk();
    }

    public final void initDeferredSdks() {
        // The channel is resolved again here, so this method does not rely on a value kept from
        // initCoreSdks.
        String channel = PayConfig.INSTANCE.resolveChannel();
        SocialSdk.INSTANCE.init(this, AppConfig.INSTANCE.getShareKey(), channel);
        NetworkHolder.INSTANCE.addInterceptor(new HeaderInterceptor());
        AnalyticsSdk.INSTANCE.init(AppConfig.INSTANCE.getAnalyticsKey(), AppConfig.INSTANCE.getAnalyticsSecret());
        // The loader starts last, after the header interceptor and analytics keys are in place.
        SdkLoader.INSTANCE.start();
    }
}
