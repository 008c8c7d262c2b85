/*
 * A WebView set up at construction: JavaScript, DOM storage and file access are on, the page is
 * fitted to the screen width and zoom controls are hidden. An AppJsInterface bridge is registered
 * under "AppInterface" for page scripts. Its WebViewClient sends page start, finish and error
 * events to optional listeners set through the setters and keeps every navigation inside this
 * view. The WebChromeClient mostly keeps default behaviour. Each listener field is null until set
 * and is checked before use.
 */
package com.velnonex.ding.mine.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import web.AppJsInterface;

import java.lang.reflect.Field;

public class MWebView extends WebView {

    /**
     * Renaming this breaks every page script that calls the bridge by its current name.
     */
    public final String jsInterfaceName = "AppInterface";//与h5交互用到的名字
    public AppJsInterface jsInterface;
    /**
     * Mirrors the last value given to setVerticalScrollBarEnabled; starting at false means
     * initSettings turns the vertical bar off.
     */
    public boolean verticalScrollEnabled = false;

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run right after super, so webViewClient and webChromeClient already
        // exist when initSettings installs them.
        initSettings(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void initSettings(Context context) {
        WebSettings webSettings = getSettings();
        // With no settings object the method returns before any client or bridge is installed.
        if (webSettings == null) return;
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        //加载的页面的编码格式，这个顺便设一下吧
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        webSettings.setPluginState(WebSettings.PluginState.ON);//支持插件
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);//开启 DOM storage 功能
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        setLongClickable(false);
        // The override stores the value back into the same field, so this call changes nothing but
        // the scroll bar.
        setVerticalScrollBarEnabled(verticalScrollEnabled);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        hideZoomControls();
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);

        //与js 互动的 通道
        jsInterface = new AppJsInterface(context, this);
        addJavascriptInterface(jsInterface, jsInterfaceName);
    }

    /**
     * On HONEYCOMB and later this uses the settings flag; on older releases it swaps the private
     * mZoomButtonsController field by reflection for a controller whose controls are GONE.
     * Reflection failures are only printed, and the controls may then stay visible.
     */
    public void hideZoomControls() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getSettings().setDisplayZoomControls(false);
        } else {
            try {
                Field field = WebView.class.getDeclaredField("mZoomButtonsController");
                field.setAccessible(true);
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(this);
                mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try {
                    field.set(this, mZoomButtonsController);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps verticalScrollEnabled equal to the state actually passed to the view.
     */
    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        verticalScrollEnabled = verticalScrollBarEnabled;
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        // The single-purpose listener runs before the combined one, and both run before the
        // default handling.
        @Override
        public void onPageFinished(WebView view, String url) {
            if (onPageFinishedListener != null) {
                onPageFinishedListener.onPageFinished(view);
            }
            if (onLoadPageListener != null) {
                onLoadPageListener.onPageFinished(view, url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Zero is fully transparent, reset on every page start so the view's own background
            // shows through.
            view.setBackgroundColor(0); // 设置背景色
            if (onPageStartedListener != null) {
                onPageStartedListener.onPageStarted(view);
            }
            if (onLoadPageListener != null) {
                onLoadPageListener.onPageStarted(view, url);
            }
            super.onPageStarted(view, url, favicon);
        }


        // failingUrl is passed only to super; listeners get the code and description.
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            if (onReceivedErrorListener != null) {
                onReceivedErrorListener.onReceivedError(view, errorCode, description);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


        // Loading the URL here and returning true keeps every link, whatever its scheme, inside
        // this view instead of handing it to another app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            loadUrl(url);
            return true;
        }

    };

    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        // Returning false leaves the WebView's default alert handling in place.
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return false;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
    /**
     * Each listener slot holds one listener, and a setter replaces the previous one.
     */
    public OnPageFinishedListener onPageFinishedListener = null;
    public OnPageStartedListener onPageStartedListener = null;
    public OnLoadPageListener onLoadPageListener = null;
    public OnReceivedErrorListener onReceivedErrorListener = null;

    /**
     * Unlike the single-purpose listeners, this one also receives the page URL.
     */
    public interface OnLoadPageListener {
        void onPageFinished(WebView view, String url);

        void onPageStarted(WebView view, String url);
    }

    @FunctionalInterface
    public interface OnPageFinishedListener {
        void onPageFinished(WebView view);
    }

    @FunctionalInterface
    public interface OnPageStartedListener {
        void onPageStarted(WebView view);
    }

    @FunctionalInterface
    public interface OnReceivedErrorListener {
        void onReceivedError(WebView view, int errorCode, String description);
    }

    public void setOnLoadPageListener(OnLoadPageListener onLoadPageListener) {
        this.onLoadPageListener = onLoadPageListener;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
        this.onPageFinishedListener = onPageFinishedListener;
    }

    public void setOnPageStartedListener(OnPageStartedListener onPageStartedListener) {
        this.onPageStartedListener = onPageStartedListener;
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener onReceivedErrorListener) {
        this.onReceivedErrorListener = onReceivedErrorListener;
    }
}
