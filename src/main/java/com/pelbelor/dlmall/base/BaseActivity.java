/*
 * Adds a presenter to the DLBaseActivity start-up order. createPresenter runs through
 * initBeforeView, before initView, so views can already use mPresenter. initData runs through
 * initAfterView, after the listeners are set. onDestroy unsubscribes the presenter before the
 * parent tears down.
 */
package com.pelbelor.dlmall.base;

import android.view.View;

import com.pelbelor.lib_network.BasePresenter;

/**
 * 简介: MVP的Activity基类,initView前创建Presenter,最后调用initData
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends DLBaseActivity {
    protected P mPresenter;

    protected abstract P createPresenter();

    protected abstract void initData();

    @Override
    void initBeforeView() {
        mPresenter = createPresenter();
    }

    @Override
    void initAfterView() {
        initData();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onUnsubscribe();
        }
        super.onDestroy();
    }

    protected <T extends View> T fb(int id) {
        return findViewById(id);
    }
}
