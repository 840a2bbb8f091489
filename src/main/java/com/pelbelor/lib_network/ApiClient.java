/*
 * Creates Retrofit service proxies. Each initService call registers a header interceptor in a
 * shared static list, then builds a fresh OkHttpClient and Retrofit that use the base address,
 * Gson conversion and RxJava Observables. Interceptors added before a call apply to every client
 * built after it. They run after the optional body logger.
 */
package com.pelbelor.lib_network;

import android.util.Log;

import com.pelbelor.lib_network.inter.GlobalConstants;
import com.pelbelor.lib_network.util.ValidateUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 简介: <获取接口的实例>
 */
public class ApiClient {
    //是否打印网络日志
    private static boolean openNetLog;
    private static Retrofit retrofitInstance;
    private static OkHttpClient okHttpClientInstance;
    /**
     * Shared by every client built later. addInterceptor creates the list on first use and skips
     * any entry already present by equals.
     */
    public static List<Interceptor> mInterceptors;

    public static <T> T initService(Class<T> clz) {
        addInterceptor(new HeaderInterceptor());
        return getRetrofitInstance().create(clz);
    }

    /**
     * @return 功能: <返回Retrofit实例>
     */
    private static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(GlobalConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getOkHttpClientInstance())
                .build();
    }


    /**
     * 功能: <返回okhttp实例>
     */
    private static OkHttpClient getOkHttpClientInstance() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        if (openNetLog) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    //打印retrofit日志
                    try {
                        // Log lines are URL-decoded as UTF-8 so that encoded query text reads
                        // plainly; the checked encoding exception is only logged.
                        Log.d("OKHttp-----", URLDecoder.decode(message, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        Log.d("OKHttp-----", e.toString());
                    }
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        // A connection may take up to 60 seconds to open, and each read up to 30.
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        //拦截器在此处添加
        if (!ValidateUtil.isBlack(mInterceptors)) {
            // Interceptors run in the order they were added to the builder: the logger first when
            // enabled, then this list in insertion order.
            for (Interceptor interceptor : mInterceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }

    public static void addInterceptor(Interceptor interceptor) {
        if (mInterceptors == null) {
            mInterceptors = new ArrayList<>();
        }
        if (!mInterceptors.contains(interceptor)) {
            mInterceptors.add(interceptor);
        }
    }
}
