/*
 * Rewrites every outgoing request so it carries at most one token header and one ident header,
 * taken from values saved in SPUtils under the keys in GlobalConstants.
 */
package com.pelbelor.lib_network;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.inter.GlobalConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简介: Okhttp拦截器:增加请求头
 */
public class HeaderInterceptor implements Interceptor {
    private String sign = "sign";
    private String token = "token";
    private boolean isNeedToken = false;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String tokenSP = SPUtils.getInstance().getString(GlobalConstants.TOKEN_DL);
        // A request that names its store itself keeps it; the others send the saved one.
        String identSP = chain.request().header("ident") != null ? chain.request().header("ident")
                : SPUtils.getInstance().getString(GlobalConstants.IDENT_DL);
        // 1、添加请求头参数:
        // 1.1、Header 中添加 token
        builder.removeHeader(token);
        // Both headers are removed before being re-added, so a token header set by the caller
        // never reaches the server and duplicates cannot pile up. An ident header the caller set
        // to an empty string is dropped entirely.
        builder.removeHeader("ident");
        // The token is sent only when one is saved and Configuration.IS_ADD_HEADER_TOKEN is on.
        if (!TextUtils.isEmpty(tokenSP) && Configuration.IS_ADD_HEADER_TOKEN)
            builder.addHeader("token", tokenSP);
        if (!TextUtils.isEmpty(identSP)) {
            builder.addHeader("ident", identSP);
        }

        return chain.proceed(builder.build());
    }
}
