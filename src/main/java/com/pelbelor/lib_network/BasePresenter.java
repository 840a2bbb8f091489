/*
 * Base presenter for network requests. All instances share one lazily built ApiService. Each
 * instance collects its requests in its own CompositeSubscription, so a single onUnsubscribe call
 * cancels all of them together.
 */
package com.pelbelor.lib_network;

import com.pelbelor.lib_network.inter.ApiService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 简介: 网络请求的Presenter基类,请求在io线程执行,结果回到主线程,页面销毁时取消订阅
 */
public class BasePresenter<V> {
    /**
     * Shared by every presenter. getApiService creates it once while holding the class lock.
     */
    private static ApiService sApiService;
    /**
     * Set at construction, so building the first presenter is what triggers ApiClient.initService.
     */
    protected ApiService apiStores = getApiService();
    private CompositeSubscription mCompositeSubscription;

    private static synchronized ApiService getApiService() {
        if (sApiService == null) {
            sApiService = ApiClient.initService(ApiService.class);
        }
        return sApiService;
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // The request runs on the io scheduler and results are delivered on the Android main
        // thread, so subscriber callbacks may touch views.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 简介: 取消所有订阅
     */
    public void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            // An unsubscribed CompositeSubscription cancels anything added to it later at once, so
            // this presenter cannot start new requests after this call.
            mCompositeSubscription.unsubscribe();
        }
    }
}
