/*
 * Shows one web page in a WebView under a QMUI top bar, using a URL taken from the Intent. The
 * Autowired injector fills mUrl and ButterKnife binds the views. initView then configures the
 * WebView, exposes a JavaScript bridge named android and loads the page with a Referer. Titles
 * reported by the chrome client are copied to the top bar. Both the top-bar back button and the
 * hardware back key walk back through the WebView history before finishing the activity.
 */
package com.pelbelor.dlmall.base.webview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.Map;

public class MyWebViewActivity extends DLBaseActivity {

    /**
     * Intent extra key for the page URL; it matches the key the Autowired injector reads into
     * mUrl.
     */
    public static final String PARAM_URL = "param_url";//url
    private static final String KEY_TARGET_TYPE = "type";
    private static final String REFERER_URL = "http://public.shop.example";//webView访问h5时在请求Header中设置的Referer请求头

    @BindView(R.id.web_view_nl_my)
    WebView myWebView;
    @BindView(R.id.my_web_top_bar)
    QMUITopBarLayout mTopBar;

    protected String mUrl;
    protected String mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_web_view_layout;
    }

    @Override
    protected void initTopBar() {
        // The back button steps one page back in the WebView history and finishes the activity
        // only when there is nothing left to go back to.
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        mTopBar.addLeftImageButton(R.mipmap.icon_web_close, QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills myWebView and mTopBar through MyWebViewActivity_ViewBinding; both fields stay null
        // until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initWebView(myWebView);
        LogUtils.d("网页 webview", mUrl);
        //设置android 与js 调用关系
        myWebView.addJavascriptInterface(new AndroidInterfaceForJS(), "android");
        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
            myWebView.loadDataWithBaseURL(REFERER_URL, "<script>window.location.href=\"" + mUrl + "\";</script>", "text/html", "utf-8", null);
        } else {
            //webView访问h5时在请求Header中设置Referer请求头
            Map<String, String> extraHeaders = new HashMap<>();
            // The header map applies to this loadUrl request only, not to later navigations.
            extraHeaders.put("Referer", REFERER_URL);
            myWebView.loadUrl(mUrl, extraHeaders);
        }
    }

    private void initWebView(WebView myWebView) {
        // The general settings run first. The zoom call below then overrides the
        // setBuiltInZoomControls(true) made there, so zoom controls end up off.
        initWebViewParams(myWebView);
        //禁止缩放：
        myWebView.getSettings().setBuiltInZoomControls(false);
    }

    /**
     * 初始化WebView设置
     */
    private void initWebViewParams(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // 设置支持js
        webSettings.setJavaScriptEnabled(true);
        //开启DOM缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        //支持自动适配
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // An initial scale of 1 percent, together with wide viewport and overview mode, starts the
        // page zoomed out to fit the screen width.
        webView.setInitialScale(1);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titleInWeb) {
                getWebTitle();
            }
        });
        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                startActivity(intent);
                return true;
            }
        });
    }

    private void getWebTitle() {
        // Reads the title from a snapshot of the current history entry. It returns early before
        // anything has loaded, and a title equal to "seller-mall" leaves the previous top-bar
        // title in place.
        WebBackForwardList forwardList = myWebView.copyBackForwardList();
        WebHistoryItem item = forwardList.getCurrentItem();
        if (item == null) {
            return;
        }
        LogUtils.d("webView title:", item.getTitle());
        if (!"seller-mall".equals(item.getTitle())) {
            mTopBar.setTitle(item.getTitle());
        }
    }

    private void onWebViewGoBack() {
        myWebView.goBack();
        getWebTitle();
    }

    /**
     * 为defaultWebView设置系统返回键监听
     * 否则按下返回键会关闭应用
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it steps back through the history, or finishes when
        // there is none. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (myWebView.canGoBack()) {
                onWebViewGoBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重写是为了保存历史信息
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        myWebView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    public class AndroidInterfaceForJS {
        /**
         * 供H5调用，关闭当前页面
         */
        @JavascriptInterface
        public void closeWebView() {
            LogUtils.d("Info", "Thread:" + Thread.currentThread());
            MyWebViewActivity.this.finish();
        }

    }
}
