/*
 * A value holder for a context and an MWebView; it declares no JavascriptInterface-annotated
 * methods, so page scripts reach no method through it.
 */
package web;

import android.content.Context;

import com.velnonex.ding.mine.ui.web.MWebView;

/**
 * The object MWebView hands to its pages as "AppInterface". The legal pages call nothing on it,
 * so it only keeps the context and the web view it serves.
 */
public final class AppJsInterface {

    public final Context context;
    public final MWebView webView;

    public AppJsInterface(Context context, MWebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
