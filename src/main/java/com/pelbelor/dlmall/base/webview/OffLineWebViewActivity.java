/*
 * Hosts an H5 page described by an H5ParamsModel from the Intent and lets the page call back into
 * the app. initTopBar fills the address label. initView checks the path and mode, registers the
 * android bridge, applies settings, starts the load and installs the clients. When a page from the
 * web path's origin finishes loading, the stored login values are written into the model and sent
 * to the page through setParams. Bridge methods route to map navigation, login, payment, ordering
 * and image saving, and a login-success event reloads the page.
 */
package com.pelbelor.dlmall.base.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.base.helper.map.MapHelper;
import com.pelbelor.dlmall.base.webview.model.H5MapModel;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.base.webview.model.H5ToAppParamsModel;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;

import java.io.File;

import rx.functions.Action1;

public class OffLineWebViewActivity extends DLBaseActivity {

    @BindView(R.id.iv_left_back_offline_web_act)
    ImageView ivLeftBack;
    @BindView(R.id.iv_web_close_offline_web_act)
    ImageView ivWebClose;
    @BindView(R.id.tv_title_offline_web_act)
    TextView tvTitle;
    @BindView(R.id.web_view_offline)
    WebView webView;
    @BindView(R.id.tv_address_right_offline_web_act)
    TextView tvAddressRight;

    /**
     * H5页面参数
     */
    protected H5ParamsModel mH5ParamsModel;

    private String url;
    /**
     * Copied from the model in initView; a value of -1 makes the activity finish without loading
     * anything.
     */
    private int mode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_web_view_layout;
    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initTopBar() {
        if (mH5ParamsModel == null) {
            return;
        }
        if (mH5ParamsModel.getLocationAddress() != null) {
            // The point-of-interest name is shown only when the location address starts with the
            // city name and that name is non-empty; otherwise the city name is shown. Either text
            // keeps at most three characters plus "...", so "Rome" becomes "Rom..." while a
            // three-character name is shown unchanged.
            boolean isShowPoi = mH5ParamsModel.getLocationAddress().startsWith(mH5ParamsModel.getCityName());
            if (TextUtils.isEmpty(mH5ParamsModel.getAddressAioName()) || !isShowPoi) {
                tvAddressRight.setText(mH5ParamsModel.getCityName().length() > 3 ? mH5ParamsModel.getCityName().
                        substring(0, 3) + "..." : mH5ParamsModel.getCityName());
            } else {
                tvAddressRight.setText(mH5ParamsModel.getAddressAioName().length() > 3 ? mH5ParamsModel.getAddressAioName().
                        substring(0, 3) + "..." : mH5ParamsModel.getAddressAioName());
            }
        }
    }

    @Override
    protected void initView() {
        if (mH5ParamsModel == null) {
            return;
        }
        url = mH5ParamsModel.getWebPath();
        mode = mH5ParamsModel.getMode();

        // An empty path or a mode of -1 ends the activity before anything is loaded.
        if (TextUtils.isEmpty(url) || -1 == mode) {
            finish();
        } else {
            //初始化JS接口
            initJsInterface();
            // The bridge is registered before initWebSet calls loadUrl, because an added interface
            // appears only on the next page load. The load is asynchronous, so the clients
            // installed right afterwards are in place before any page callback arrives.
            initWebSet();
            //初始化WebView客户端设置
            initClient();
        }
    }

    @Override
    protected void initSomeListener() {
        // The back arrow steps back in the WebView history and finishes only when none is left;
        // the close icon always finishes.
        setClick(ivLeftBack, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        setClick(ivWebClose, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
    }

    private void saveImg(String urlImg) {
        // The bitmap is fetched on the calling thread, which is the bridge thread for the bridge
        // methods. Only the album write runs on the single-thread executor.
        Bitmap bitmap = ImageLoaderManager.getInstance().getBitmapFromUrl(urlImg);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<File>() {
            @Override
            public File doInBackground() throws Throwable {
                return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
            }

            @Override
            public void onSuccess(File result) {
                hideLoadingDialog();
                if (result != null) {
                    showToast("保存成功");
                } else {
                    showToast("保存失败");
                }
            }
        }, Thread.NORM_PRIORITY);
    }

    /**
     * 收到刷新通知后，重新加载本页面h5
     */
    @Override
    protected void receiveStickyEvent(BaseEvent event) {
        super.receiveStickyEvent(event);
        // Reloading on this login-success code makes onPageFinished run again, which sends the
        // newly stored login values to the page.
        if (event.getCode() == GlobalConstants.CODE_LOGIN_SUCCESS_FROM_H5) {
            webView.reload();
        }
    }

    private void initClient() {

        showLoadingDialog("");

        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();
                // Login values go only to pages whose scheme, host and port match the web path.
                // Pages on other origins still hide the dialog but receive nothing.
                if (mH5ParamsModel == null || !isSameOriginAsWebPath(url)) {
                    return;
                }
                mH5ParamsModel.setFromPlatform("app");
                // Each value is read from SPUtils at page-finish time, so a reload after login
                // picks up fresh values; a missing key gives an empty string.
                mH5ParamsModel.setToken(SPUtils.getInstance().getString("token_dl"));
                mH5ParamsModel.setAccountId(SPUtils.getInstance().getString("account_id_dl"));
                mH5ParamsModel.setUserSig(SPUtils.getInstance().getString("user_sig_dl"));
                mH5ParamsModel.setUserName(SPUtils.getInstance().getString("user_name_dl"));
                mH5ParamsModel.setIsMember(SPUtils.getInstance().getString("is_member_dl"));
                // The model is serialized twice. The first toJson gives the JSON object text, and
                // the second wraps it as a quoted string, so setParams receives one string
                // argument. For a model {"mode":1} the code becomes
                // javascript:setParams("{\"mode\":1}").
                String jsCode = "javascript:setParams(" + GsonUtils.toJson(GsonUtils.toJson(mH5ParamsModel)) + ")";
                LogUtils.d("H5 传参：", "setParams");
                webView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.v("Native", value);
                    }
                });
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titleInWeb) {
                LogUtils.d("title: H5", titleInWeb);
                getWebTitle();
            }
        });
    }

    /**
     * 为defaultWebView设置系统返回键监听
     * 否则按下返回键会关闭应用
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed, either by walking back through the history or by
            // finishing; other keys reach the superclass.
            if (webView.canGoBack()) {
                onWebViewGoBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onWebViewGoBack() {
        webView.goBack();
        getWebTitle();
    }

    private boolean isSameOriginAsWebPath(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(base.getScheme())
                && (page.getHost() == null ? base.getHost() == null : page.getHost().equalsIgnoreCase(base.getHost()))
                && page.getPort() == base.getPort();
    }

    private void getWebTitle() {
        // The title comes from the current history entry, not from the callback argument. Nothing
        // changes before the first entry exists, or when the title is "seller-mall".
        WebBackForwardList forwardList = webView.copyBackForwardList();
        WebHistoryItem item = forwardList.getCurrentItem();
        if (item == null) {
            return;
        }
        LogUtils.d("webView 监听 title:", item.getTitle());
        if (!"seller-mall".equals(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        }
    }


    /**
     * 注册JS接口
     */
    private void initJsInterface() {
        /**
         * 设置对外可访问的方法
         * @function 被设置的方法名必须加过注解
         * @param object 暴露的对象实例都可以
         * @param name  被JS调用的实例对象的别名
         */

        webView.addJavascriptInterface(new AndroidInterfaceForJS(), "android");

    }

    private void initWebSet() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 移除系统注入的JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // The load starts only after every setting above has been applied, so the first page
        // already sees them.
        webView.loadUrl(url);
    }

    public class AndroidInterfaceForJS {

        /**
         * 跳转地图
         * <p>
         * lat	String	否	地址纬度
         * lng	String	否	地址经度
         */
        @JavascriptInterface
        public void isNavigation(String data) {
            // Expects JSON with string lat and lng plus storeName, such as
            // {"lat":"22.5","lng":"113.9","storeName":"Shop"}. Empty or unparseable input is
            // logged and ignored; otherwise the coordinates are parsed to doubles for MapHelper.
            if (TextUtils.isEmpty(data)) {
                LogUtils.e("isNavigation 回调参数为空");
                return;
            }
            H5MapModel h5MapModel = null;
            try {
                h5MapModel = GsonUtils.fromJson(data, H5MapModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (h5MapModel == null) {
                LogUtils.e("isNavigation 回调参数转对象失败");
                return;
            }
            MapHelper.getInstance().startNavigation(Double.parseDouble(h5MapModel.getLat()), Double.parseDouble(h5MapModel.getLng()),
                    h5MapModel.getStoreName());
        }

        /**
         * 跳转App 登录
         */
        @JavascriptInterface
        public void isLogin(Object data) {
            // The argument is ignored; the login screen is opened with "from" set to "H5".
            ARouter.getInstance().build("/app/login_activity").
                    withString("from", "H5").
                    navigation();
        }

        /**
         * 跳转App支付页面
         *
         * @param data 订单ids
         */
        @JavascriptInterface
        public void isPay(String data) {
            ARouter.getInstance().build("/app/result_pay_order_act").
                    withString("orderIds", data).
                    navigation();
        }

        /**
         * 拉起app下单
         */
        @JavascriptInterface
        public void isBuy(String data) {
            // Follows the same parse steps as isNavigation. A parsed H5ToAppParamsModel is passed
            // to the order-filling page as a Serializable extra named paramsModel.
            if (TextUtils.isEmpty(data)) {
                LogUtils.e("isBuy 回调参数为空");
                return;
            }
            H5ToAppParamsModel paramsModel = null;
            try {
                paramsModel = GsonUtils.fromJson(data, H5ToAppParamsModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (paramsModel == null) {
                LogUtils.e("isBuy 回调参数转对象失败");
                return;
            }
            ARouter.getInstance().build("/app/result_fill_order_act").
                    withSerializable("paramsModel", paramsModel).
                    navigation();
        }

        /**
         * 保存H5传入的图片
         */
        @JavascriptInterface
        public void isSaveImg(String url) {
            // Both image bridge methods pass the URL straight to saveImg.
            saveImg(url);
        }

        /**
         * 长按保存H5传入的图片
         */
        @JavascriptInterface
        public void isPressSaveImg(String url) {
            saveImg(url);
        }
    }
}
