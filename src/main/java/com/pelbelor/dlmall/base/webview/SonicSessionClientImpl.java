/*
 * Sonic session client that loads the url the session hands it in the bound WebView. bindWebView
 * must run before any load, or loadUrl throws NullPointerException.
 */
package com.pelbelor.dlmall.base.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * 简介: Sonic会话的客户端,在绑定的WebView中加载会话交给它的url
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        webView.loadUrl(url);
    }
}
