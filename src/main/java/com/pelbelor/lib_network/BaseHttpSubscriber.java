/*
 * Adapts an RxJava 1 Subscriber to two callbacks: each onNext item goes to onSuccess, and any
 * error is wrapped in an ApiException and passed to onFailure.
 */
package com.pelbelor.lib_network;

import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.lib_network.exception.ApiException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 简介: 网络请求回调,成功交给onSuccess,出错包装成ApiException交给onFailure
 */
public abstract class BaseHttpSubscriber<T> extends Subscriber<T> {

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(ApiException e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A retrofit HttpException keeps its HTTP status, for example 404; any other error, such
        // as a timeout, gets -1. String.valueOf turns a null message into the text "null".
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        onFailure(new ApiException(code, String.valueOf(e.getMessage())));
    }

    @Override
    public void onCompleted() {
    }

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
