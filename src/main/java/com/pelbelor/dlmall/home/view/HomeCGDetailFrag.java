/*
 * Fragment that inflates the category detail layout and registers itself as the view of a
 * HomeCGDetailFragPre. Its set-up hooks and loading callbacks are all empty, so it shows only the
 * static layout.
 */
package com.pelbelor.dlmall.home.view;

import android.os.Bundle;
import android.view.View;

import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseFragment;
import com.pelbelor.dlmall.home.itf.HomeCGDetailFragInterface;
import com.pelbelor.dlmall.home.pre.HomeCGDetailFragPre;

public class HomeCGDetailFrag extends BaseFragment<HomeCGDetailFragInterface, HomeCGDetailFragPre> implements HomeCGDetailFragInterface {

    /**
     * Stores the path under the argument key "key"; no method of this class reads it back.
     */
    public static HomeCGDetailFrag newInstance(String path) {

        Bundle bundle = new Bundle();
        bundle.putString("key", path);
        HomeCGDetailFrag fragment = new HomeCGDetailFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HomeCGDetailFragPre createPresenter() {
        return new HomeCGDetailFragPre(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_cg_detail_layout;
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
    protected void initDataLazyLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }
}
