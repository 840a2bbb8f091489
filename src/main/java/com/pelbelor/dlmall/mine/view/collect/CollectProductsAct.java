/*
 * Shows the user's collected products in a two-column grid that the presenter fills. The grid
 * reloads on the first initData call, on restart and on pull-to-refresh. Results come back through
 * onGetCollectProductsListSuccess, which rewrites mList in place; the adapter holds that same
 * list, so only a notify is needed. Tapping a product opens its H5 detail page through startH5
 * with the product's ident and id.
 */
package com.pelbelor.dlmall.mine.view.collect;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.home.decoration.SpacesItemDecoration;
import com.pelbelor.dlmall.mine.adapter.collect.CollectProductsAdapter;
import com.pelbelor.dlmall.mine.itf.collect.CollectProductsActInterface;
import com.pelbelor.dlmall.mine.pre.collect.CollectProductsActPre;
import com.pelbelor.lib_network.bean.mine.CollectProductsListBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CollectProductsAct extends BaseActivity<CollectProductsActInterface, CollectProductsActPre> implements CollectProductsActInterface {

    /**
     * Left non-private so the ARouter injector in this package can assign it from the "title"
     * extra; initTopBar shows it.
     */
    protected String mTitle;
    @BindView(R.id.layout_recycle_collect_products) RecyclerView mRecycle;
    @BindView(R.id.collect_products_top_bar)QMUITopBarLayout mTopBar;
    @BindView(R.id.refresh_collect_products) SmartRefreshLayout mRefresh;

    private CollectProductsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the @BindView views in the window's decor view; until it runs, mRecycle,
        // mTopBar and mRefresh are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_products_layout;
    }

    @Override
    protected CollectProductsActPre createPresenter() {
        return new CollectProductsActPre(this);
    }

    /**
     * The adapter is handed this exact list, so it must be changed in place, never reassigned, or
     * the grid stops seeing updates.
     */
    private List<CollectProductsListBean.DataBean.ProductComplexViewsBean> mList = new ArrayList<>();

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected boolean isARouterInject() {
        // Returning true opts this screen into ARouter field injection, which is what fills
        // mTitle.
        return true;
    }

    @Override
    protected void initData() {
        mPresenter.getCollectProductsList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the stopped activity returns to the front, such as after leaving a
        // detail page opened by startH5.
        mPresenter.getCollectProductsList();
    }

    @Override
    protected void initView() {
        initRecycle();
    }

    private void initRecycle() {
        // The guard keeps a repeat call from stacking a second 15 dp spacing decoration on the
        // same RecyclerView.
        if (mRecycle.getItemDecorationCount() == 0)
            mRecycle.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(15f),0));
        mAdapter = new CollectProductsAdapter(null);
        mRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter.setNewData(mList);
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CollectProductsListBean.DataBean.ProductComplexViewsBean bean =
                        (CollectProductsListBean.DataBean.ProductComplexViewsBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                model.setC(bean.getIdent());
                model.setProductId(bean.getProductId());
                model.setMode(0);
                model.setWebPath("http://mall.example/pages/commodity/appDetails");
                startH5(model);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 1000 ms delay, not when the request finishes.
                mRefresh.finishRefresh(1000);
                mPresenter.getCollectProductsList();
            }
        });
    }

    @Override
    protected void initTopBar() {
        mTopBar.setTitle(mTitle);
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void onGetCollectProductsListSuccess(List<CollectProductsListBean.DataBean.ProductComplexViewsBean> list) {
        // list must not be null, since addAll throws on it; an empty list clears the grid.
        mList.clear();
        mList.addAll(list);
        // The empty layout is attached only on an empty result; the adapter shows it only while
        // mList has no items.
        if (mList.size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_collect_products_list_layout);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
