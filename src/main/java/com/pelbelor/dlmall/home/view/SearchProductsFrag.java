/*
 * Shows product results for a search term as a two-column grid. newInstance stores the term in the
 * arguments. initData passes it to the presenter, and the presenter's onGetProductsSuccess
 * callback replaces the grid contents. The adapter is given mListProducts once, so updates go
 * through that same list followed by notifyDataSetChanged.
 */
package com.pelbelor.dlmall.home.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseFragment;
import com.pelbelor.dlmall.home.adapter.SearchResultProductsAdapter;
import com.pelbelor.dlmall.home.itf.SearchProductsFragInterface;
import com.pelbelor.dlmall.home.pre.SearchProductsFragPre;
import com.pelbelor.lib_network.bean.home.SearchReProductsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * des    :搜索结果-商品界面
 */
public class SearchProductsFrag extends BaseFragment<SearchProductsFragInterface, SearchProductsFragPre> implements SearchProductsFragInterface {

    @BindView(R.id.layout_recycler_search_result_products_frag)
    RecyclerView mRecycler;
    @BindView(R.id.layout_refresh_search_result_products_list_frag)
    SmartRefreshLayout mRefresh;

    private SearchResultProductsAdapter mProductsAdapter;
    private List<SearchReProductsBean.DataBean.ProductListBean> mListProducts = new ArrayList<>();

    /**
     * The term is stored under "key", which initData reads back. The fragment must be built here
     * so that getArguments is non-null.
     */
    public static SearchProductsFrag newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("key", content);
        SearchProductsFrag fragment = new SearchProductsFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_search_result_products_layout;
    }

    @Override
    protected SearchProductsFragPre createPresenter() {
        return new SearchProductsFragPre(this);
    }

    @Override
    protected void initView(View view) {
        initProductsRecycle();
    }

    private void initProductsRecycle() {
        // Pull-to-refresh is turned off, so one load in initData is the only fetch.
        mRefresh.setEnableRefresh(false);
        mProductsAdapter = new SearchResultProductsAdapter(null);
        // Two products per row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mProductsAdapter);
        mProductsAdapter.setNewData(mListProducts);
        mProductsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected void initData() {
        // Sends the stored search term along with the two fixed string arguments to the presenter.
        mPresenter.getProductsResult(getArguments().getString("key"), "1", "1");
    }

    @Override
    protected void initDataLazyLoading() {

    }

    /**
     * Clears first so each response fully replaces the grid rather than appending to it.
     */
    @Override
    public void onGetProductsSuccess(SearchReProductsBean bean) {
        mListProducts.clear();
        mListProducts.addAll(bean.getData().getProductList());
        mProductsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
