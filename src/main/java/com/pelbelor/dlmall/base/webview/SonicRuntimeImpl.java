/*
 * Gives the Sonic SDK its platform hooks, built on Android APIs. Cookies the engine reads and
 * writes go through the WebView CookieManager, so the engine and the WebView share one cookie
 * store. Log levels map onto Log.i, Log.e or Log.d, and posted tasks run on newly created threads.
 * Several hooks return fixed answers: the network is always reported valid, every URL counts as a
 * Sonic URL, and the account and user agent are constant strings.
 */
package com.pelbelor.dlmall.base.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.blankj.utilcode.util.ThreadUtils;
import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }

    @Override
    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    @Override
    public void log(String tag, int level, String message) {
        switch (level) {
            // INFO and ERROR keep their own level; every other level, including WARN and VERBOSE,
            // is logged as debug.
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
            default:
                Log.d(tag, message);
                break;
        }
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse response = new WebResourceResponse(mimeType, encoding, data);
        // setResponseHeaders exists only from API 21, so older devices get the response without
        // its headers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            response.setResponseHeaders(headers);
        }
        return response;
    }

    @Override
    public void showToast(CharSequence text, int duration) {

    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        // Each task gets its own new thread. The main-thread delay only postpones start(), so the
        // task itself never runs on the main thread.
        final Thread thread = new Thread(task, "SonicThread");
        // The thread starts once the engine's delay has passed.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                thread.start();
            }
        }, delayMillis);
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // Returns false for an empty URL or for a null or empty cookie list. Otherwise each entry
        // is set for the URL and true is returned.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (null != cookies && cookies.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
            return true;
        }
        return false;
    }

    @Override
    public String getCurrentUserAccount() {
        return "sonic-demo-master";
    }

    @Override
    public boolean isSonicUrl(String url) {
        return true;
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {

    }

    @Override
    public String getUserAgent() {
        return "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36";
    }

    @Override
    public String getHostDirectAddress(String domain) {
        return null;
    }

    @Override
    public File getSonicCacheDir() {
        return super.getSonicCacheDir();
    }
}
