/*
 * Shows a web page with a toolbar title. Companion.startWebActivity packs url and title into the
 * "key_url" and "key_title" extras, initData reads them back, and initView sets the title and
 * loads the URL. startPolicyPage chooses the privacy or agreement URL from AgreementUrls with a
 * matching title. initView uses the binding from setContentLayout and the fields from initData, so
 * it must run after both.
 */
package com.velnonex.ding.mine.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;
import databinding.ActivityWebBinding;

import app.legal.AgreementUrls;

public final class WebActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    public ActivityWebBinding binding;

    public String url;
    public String title;

    public static final class Companion {

        public Companion() {
        }

        public void startWebActivity(Context context, String url, String title) {
            // A null context makes the call do nothing, with no error.
            if (context != null) {
                Intent intent = new Intent();
                intent.setClass(context, WebActivity.class);
                intent.putExtra("key_url", url);
                intent.putExtra("key_title", title);
                context.startActivity(intent);
            }
        }

        public void startPolicyPage(Context context, boolean isPrivacy) {
            String url;
            String title;
            // True gives the privacy URL titled 隐私政策; false gives the agreement URL titled 服务协议.
            if (isPrivacy) {
                url = AgreementUrls.instance.privacyUrl();
                title = "隐私政策";
            } else {
                url = AgreementUrls.instance.agreementUrl();
                title = "服务协议";
            }
            startWebActivity(context, url, title);

        }

        public void start(Context context, boolean isPrivacy) {
            startPolicyPage(context, isPrivacy);
        }
    }

    /**
     * Static shortcut to the Companion, so callers need no instance.
     */
    public static void startPolicyPage(Context context, boolean isPrivacy) {
        Companion.startPolicyPage(context, isPrivacy);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("key_url");
            title = getIntent().getStringExtra("key_title");
        }
    }

    @Override
    public void initView() {
        binding.toolbar.setTitle(title);
        // Without a URL the toolbar still shows the title, which may be null, and nothing is
        // loaded.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void setContentLayout() {
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
