/*
 * Shows a web page in a WebView whose loading goes through a Sonic session. initView reads url and
 * mode, and the generated ARouter injector is the only code shown that sets them. When both are
 * usable, it makes sure the process-wide Sonic engine exists, opens a session for the url and
 * binds a session client to the configured WebView. The WebViewClient then routes page-finished
 * events and resource requests to that session. onDestroy releases the session and nulls the
 * field, so late callbacks skip it.
 */
package com.pelbelor.dlmall.base.webview;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

public class SonicWebViewActivity extends DLBaseActivity {

    private SonicSession sonicSession;
    /**
     * Page address from the "url" extra; a null or empty value closes the screen in initView.
     */
    protected String url;
    /**
     * Taken from the "mode" extra; -1 closes the screen, and any other value only lets loading go
     * ahead.
     */
    protected int mode;

    /**
     * Returning true enables the base activity's ARouter injection hook, which is how url and mode
     * get their values.
     */
    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initTopBar() {

    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected void initView() {
        // An empty url or a mode of -1 skips the Sonic engine entirely and goes straight to the
        // finish() in the outer else.
        if (!TextUtils.isEmpty(url) && mode != -1) {
            // The engine is a singleton; only the first screen to reach this line creates it, with
            // default runtime config, and later screens reuse it.
            if (!SonicEngine.isGetInstanceAllowed()) {
                SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
            }
            // A null session is not retried; the screen closes below.
            sonicSession = SonicEngine.getInstance().createSession(url, new SonicSessionConfig.Builder().build());
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            if (null != sonicSession) {
                SonicSessionClientImpl sonicSessionClient = new SonicSessionClientImpl();
                sonicSession.bindClient(sonicSessionClient);
                WebView webView = findViewById(R.id.webview);
                // The anonymous client reads the sonicSession field on each callback, not a
                // captured copy, so it sees the null set by onDestroy.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The field may already be null here if the activity was destroyed while
                        // the page was still finishing.
                        if (null != sonicSession) {
                            sonicSession.getSessionClient().pageFinish(url);
                        }
                    }

                    @TargetApi(21)
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        // On API 21 and later the request-object variant is called; it forwards
                        // the URL string so both variants share one lookup.
                        return shouldInterceptRequest(view, request.getUrl().toString());
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        if (null != sonicSession) {
                            // Hands the request to the session, which may answer from its own
                            // data; returning null lets the WebView load the URL itself.
                            return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                        }
                        return null;
                    }
                });

                // JavaScript, DOM storage, database and app cache are on; saved passwords and form
                // data are off; the wide viewport with overview mode fits pages to the screen
                // width.
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Removes a JavaScript interface name that some older Android WebView versions
                // register on their own.
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webSettings.setAllowContentAccess(true);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setAppCacheEnabled(true);
                webSettings.setSavePassword(false);
                webSettings.setSaveFormData(false);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                // The WebView is bound only after its client and settings are in place, and
                // clientReady is called last of all.
                sonicSessionClient.bindWebView(webView);
                sonicSessionClient.clientReady();
            } else {
                // The engine refuses a session, e.g. while one for the same url is still running:
                // the screen closes.
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != sonicSession) {
            // Destroyed before super.onDestroy, and the field is then nulled so the WebViewClient
            // callbacks above stop using the session.
            sonicSession.destroy();
            sonicSession = null;
        }
        super.onDestroy();
    }
}
