/*
 * Base activity that fixes the start-up order for every screen. The layout from getLayoutId is
 * set, ButterKnife binds, and ARouter injection and EventBus registration happen when the subclass
 * opts in. Then initTopBar, initBeforeView, initView, initSomeListener and initAfterView run in
 * that order. onDestroy undoes the dialog, the EventBus registration and the binding. It keeps at
 * most one loading dialog, routes EventBus events into overridable receive hooks, and offers
 * static helpers for toasts, debounced clicks and H5 navigation.
 */
package com.pelbelor.dlmall.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 简介: Activity基类: 布局、ButterKnife、ARouter注入、EventBus、加载框和防重复点击
 */
public abstract class DLBaseActivity extends AppCompatActivity {
    /**
     * 简介: 两次有效点击的最短间隔(毫秒)
     */
    private static final long CLICK_INTERVAL = 1000;
    private Unbinder mUnbinder;
    private QMUITipDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, so the views ButterKnife looks up already exist in the
        // window.
        mUnbinder = ButterKnife.bind(this);
        // Injection runs before the init hooks, so injected fields are ready in initView.
        if (isARouterInject()) {
            ARouter.getInstance().inject(this);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initTopBar();
        initBeforeView();
        initView();
        initSomeListener();
        initAfterView();
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so no loading dialog outlives the window.
        hideLoadingDialog();
        // isRegisterEventBus must return the same value here as in onCreate, so that register and
        // unregister pair up.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initTopBar();

    protected abstract void initView();

    protected abstract void initSomeListener();

    /**
     * 简介: initView之前的准备(子基类创建Presenter)
     */
    void initBeforeView() {
    }

    /**
     * 简介: initSomeListener之后的加载(子基类加载数据)
     */
    void initAfterView() {
    }

    protected boolean isARouterInject() {
        return false;
    }

    /**
     * Return true to register with the default EventBus in onCreate; both subscriber methods below
     * then receive BaseEvent posts on the main thread.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(BaseEvent event) {
    }

    protected void receiveStickyEvent(BaseEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        receiveEvent(event);
    }

    /**
     * Sticky: a BaseEvent posted with postSticky before registration is delivered right after
     * register is called in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(BaseEvent event) {
        receiveStickyEvent(event);
    }

    public void showLoadingDialog(String msg) {
        // Any previous dialog is dismissed first, so mLoadingDialog references at most one dialog.
        hideLoadingDialog();
        mLoadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    protected static void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 简介: 点击事件,间隔CLICK_INTERVAL内的重复点击被忽略
     */
    protected static void setClick(View view, final Action1<Void> action) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starts at minus the interval so the first tap passes: with elapsedRealtime 500, 500
            // - (-1000) = 1500, which is at least 1000.
            private long lastClick = -CLICK_INTERVAL;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // A tap at 1400 after one accepted at 1000 gives 400, which is under 1000, so it
                // is dropped. A tap at 2000 gives exactly 1000 and fires. Dropped taps do not move
                // lastClick.
                if (now - lastClick >= CLICK_INTERVAL) {
                    lastClick = now;
                    // The action receives null, since Action1<Void> carries no value.
                    action.call(null);
                }
            }
        });
    }

    /**
     * 简介: 打开H5页面
     */
    protected static void startH5(H5ParamsModel model) {
        // The model travels as a Serializable extra under the key "H5ParamsModel".
        ARouter.getInstance().build(GlobalConstants.RESULT_NEW_WEB_VIEW_ACT)
                .withSerializable("H5ParamsModel", model)
                .navigation();
    }
}
