/*
 * Category fragment on DLBaseFragment that only supplies its layout. Every set-up hook, including
 * initPresenter, is empty, so it holds no presenter or data.
 */
package com.pelbelor.dlmall.home.view;

import android.os.Bundle;
import android.view.View;

import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseFragment;

public class HomeCGOtherFrag extends DLBaseFragment {
    /**
     * Puts the path in the arguments under "key"; this class does not read it.
     */
    public static HomeCGOtherFrag newInstance(String path) {

        Bundle bundle = new Bundle();
        bundle.putString("key", path);
        HomeCGOtherFrag fragment = new HomeCGOtherFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_cg_other_layout;
    }

    @Override
    protected void initView(View v) {

    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initDataLazyLoading() {

    }
}
