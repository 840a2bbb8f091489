/*
 * Base fragment whose onCreateView inflates the layout, binds ButterKnife, optionally registers
 * for EventBus, then runs initPresenter, initView, initSomeListener and initData.
 * initDataLazyLoading runs once per created view, the first time the view exists, the fragment is
 * resumed and its user-visible hint is true. Both onResume and setUserVisibleHint check this,
 * since either can come last. onDestroyView unregisters and unbinds, and a new view resets the
 * lazy flag.
 */
package com.pelbelor.dlmall.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelor.lib_network.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简介: Fragment基类: 布局、ButterKnife、EventBus,页面第一次可见时懒加载
 */
public abstract class DLBaseFragment extends Fragment {
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private boolean isViewCreated;
    private boolean isLazyLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initPresenter();
        initView(view);
        initSomeListener();
        initData();
        // Set after the init hooks so lazyLoad cannot fire while they still run. Resetting
        // isLazyLoaded lets a recreated view load again.
        isViewCreated = true;
        isLazyLoaded = false;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: a fragment resumed while its hint is false waits here. When
        // setUserVisibleHint(true) later arrives, all four conditions hold and the lazy load runs
        // exactly once.
        if (isViewCreated && !isLazyLoaded && getUserVisibleHint() && isResumed()) {
            isLazyLoaded = true;
            initDataLazyLoading();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so lazyLoad cannot fire between view destruction and the next onCreateView.
        isViewCreated = false;
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView(View view);

    protected abstract void initSomeListener();

    protected abstract void initData();

    protected abstract void initDataLazyLoading();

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

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(BaseEvent event) {
        receiveStickyEvent(event);
    }
}
