/*
 * Fragment base for MVP pages on top of DLBaseFragment. initPresenter fills mPresenter from
 * createPresenter before initView runs, and onDestroy unsubscribes it. It also forwards clicks,
 * toasts and H5 launches to DLBaseActivity's static helpers. Loading dialogs are shown on the host
 * activity, which must be a DLBaseActivity.
 */
package com.pelbelor.dlmall.base;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.inter.GlobalConstants;

import rx.functions.Action1;

/**
 * 简介: MVP的Fragment基类,提供登录判断、H5跳转、加载框和防重复点击
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends DLBaseFragment {
    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void initPresenter() {
        mPresenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onUnsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Logged in means a non-empty string is stored under GlobalConstants.TOKEN_DL in SPUtils'
     * default store; null and "" both count as absent.
     */
    protected boolean hasToken() {
        return !TextUtils.isEmpty(SPUtils.getInstance().getString(GlobalConstants.TOKEN_DL));
    }

    /**
     * 简介: 已登录返回true,未登录打开登录页并返回false
     */
    protected boolean isLogin() {
        if (hasToken()) {
            return true;
        }
        // The login page is opened but the current action is not retried, so callers should return
        // early on false.
        ARouter.getInstance().build(GlobalConstants.RESULT_LOGIN_ACT).navigation();
        return false;
    }

    protected void setClick(View view, Action1<Void> action) {
        DLBaseActivity.setClick(view, action);
    }

    protected void startH5(H5ParamsModel model) {
        DLBaseActivity.startH5(model);
    }

    /**
     * Only mode and web path are set; every other field keeps its default (0, false or null).
     */
    protected void startBrowserActivity(int mode, String url) {
        H5ParamsModel model = new H5ParamsModel();
        model.setMode(mode);
        model.setWebPath(url);
        startH5(model);
    }

    protected void showToast(String msg) {
        DLBaseActivity.showToast(msg);
    }

    /**
     * The cast throws ClassCastException if the host activity is not a DLBaseActivity.
     */
    protected void showLoadingDialog(String msg) {
        ((DLBaseActivity) mActivity).showLoadingDialog(msg);
    }

    protected void hideLoadingDialog() {
        ((DLBaseActivity) mActivity).hideLoadingDialog();
    }
}
