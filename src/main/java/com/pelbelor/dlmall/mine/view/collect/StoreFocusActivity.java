/*
 * Lists the stores the user follows, each row showing the store's name, description and avatar
 * above a nested three-column grid of its products. The presenter's getFocusStoresList runs on
 * initData, on restart and on pull-to-refresh. Its result lands in onGetFocusStoresListSuccess,
 * which refills mListStores in place for the outer adapter. A row's enter button opens the store's
 * H5 index page, and a product tile opens that product's detail page. A store without products
 * shows three placeholder tiles that ignore taps.
 */
package com.pelbelor.dlmall.mine.view.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.mine.itf.collect.StoreFocusActInterface;
import com.pelbelor.dlmall.mine.pre.collect.StoreFocusActPre;
import com.pelbelor.lib_network.bean.mine.StoreFocusListBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoreFocusActivity extends BaseActivity<StoreFocusActInterface, StoreFocusActPre> implements StoreFocusActInterface {

    /**
     * Assigned by the ARouter injector from the "title" extra and shown by initTopBar.
     */
    protected String mTitle;
    @BindView(R.id.layout_recycle_store_focus) RecyclerView mRecycle;
    @BindView(R.id.store_focus_top_bar) QMUITopBarLayout mTopBar;
    @BindView(R.id.refresh_fc_store) SmartRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three @BindView fields; they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_focus_layout;
    }

    @Override
    protected StoreFocusActPre createPresenter() {
        return new StoreFocusActPre(this);
    }

    /**
     * Shared with mAdapterStores through setNewData, so updates must mutate this list rather than
     * replace it.
     */
    private List<StoreFocusListBean.DataBean.PublicStoreSBean> mListStores = new ArrayList<>();
    private FocusStoresCommonAdapter mAdapterStores;

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    protected void initData() {
        mPresenter.getFocusStoresList();
    }

    @Override
    protected void initView() {
        initRecycle();
    }

    private void initRecycle() {
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mAdapterStores = new FocusStoresCommonAdapter(null);
        mAdapterStores.setNewData(mListStores);
        mRecycle.setAdapter(mAdapterStores);
        // Only views registered here reach the child click listener below; without it, tapping the
        // enter button does nothing.
        mAdapterStores.addChildClickViewIds(R.id.tv_store_go_enter_item_s);
        mAdapterStores.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StoreFocusListBean.DataBean.PublicStoreSBean bean =
                        (StoreFocusListBean.DataBean.PublicStoreSBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                // Only the store ident is passed and no product id is set, because this opens the
                // store's index page rather than a product.
                model.setC(bean.getIdent());
                model.setMode(0);
                model.setWebPath("http://mall.example/pages/mall/mallindex/appMallIndex");
                startH5(model);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 1000 ms delay regardless of when the reload
                // returns.
                mRefresh.finishRefresh(1000);
                mPresenter.getFocusStoresList();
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
    protected void onRestart() {
        super.onRestart();
        // Reloads after the activity comes back from being stopped, for example when the user
        // returns from an H5 page.
        mPresenter.getFocusStoresList();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onGetFocusStoresListSuccess(List<StoreFocusListBean.DataBean.PublicStoreSBean> list) {
        // Clearing first means an empty or null response removes stores left from the previous
        // load instead of keeping them.
        mListStores.clear();
        if (list == null || list.size() == 0) {
            // A fresh empty view is inflated on each empty response and replaces any earlier one.
            View vEmpty = View.inflate(this, R.layout.empty_store_focus_layout, null);
            mAdapterStores.setEmptyView(vEmpty);
        } else {
            mListStores.addAll(list);
        }
        // One notify covers both branches, since the adapter already holds mListStores.
        mAdapterStores.notifyDataSetChanged();
    }

    /**
     * Inner rather than static so convert can use StoreFocusActivity.this as the grid's context
     * and call the activity's startH5.
     */
    class FocusStoresCommonAdapter extends BaseQuickAdapter<StoreFocusListBean.DataBean.PublicStoreSBean, BaseViewHolder> {

        public FocusStoresCommonAdapter(List<StoreFocusListBean.DataBean.PublicStoreSBean> data) {
            super(R.layout.item_search_result_store_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, StoreFocusListBean.DataBean.PublicStoreSBean bean) {
            holder.setText(R.id.tv_store_name_item_s, bean.getName())
                    .setText(R.id.tv_store_desc_item_s, bean.getDesc());
            ImageView ivStoreHead = holder.getView(R.id.iv_store_head_item_s);
            ImageLoaderManager.getInstance().displayImage(ivStoreHead, bean.getImage(), true);
            RecyclerView recyclerViewProducts = holder.getView(R.id.layout_recycle_store_product);
            // Each bind gives the nested RecyclerView a new three-column layout manager and
            // adapter, so a recycled row never keeps the previous store's products.
            recyclerViewProducts.setLayoutManager(new GridLayoutManager(StoreFocusActivity.this, 3));
            List<StoreFocusListBean.DataBean.PublicStoreSBean.ProductListBean> listBeans = new ArrayList<>();
            // A single placeholder bean is added three times below, so the three tiles share one
            // object; no product id is set on it.
            StoreFocusListBean.DataBean.PublicStoreSBean.ProductListBean productListBean=new StoreFocusListBean.DataBean.PublicStoreSBean.ProductListBean();
            if (bean.getProductList() == null || bean.getProductList().size() == 0) {
                // no products: fill the row with three image-less placeholders
                productListBean.setImage("");
                // The empty image makes FocusStoresProductsAdapter show the no-store picture and
                // hide the price on each placeholder tile.
                listBeans.clear();
                listBeans.add(productListBean);
                listBeans.add(productListBean);
                listBeans.add(productListBean);
            } else {
                listBeans.clear();
                // Real products are copied into the new listBeans, so the inner adapter does not
                // hold the store bean's own list.
                listBeans.addAll(bean.getProductList());
            }
            // Turning off nested scrolling keeps the inner grid from taking scroll gestures away
            // from the outer list.
            recyclerViewProducts.setNestedScrollingEnabled(false);
            recyclerViewProducts.setHasFixedSize(true);
            FocusStoresProductsAdapter adapter = new FocusStoresProductsAdapter(listBeans);
            recyclerViewProducts.setAdapter(adapter);
            // setNewData gets the same list the constructor received, so the grid shows exactly
            // listBeans.
            adapter.setNewData(listBeans);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // This local bean shadows the store bean of the enclosing convert.
                    StoreFocusListBean.DataBean.PublicStoreSBean.ProductListBean bean =
                            (StoreFocusListBean.DataBean.PublicStoreSBean.ProductListBean) adapter.getItem(position);
                    // Placeholder tiles hold no product to open.
                    if (TextUtils.isEmpty(bean.getProductId())) {
                        return;
                    }
                    H5ParamsModel model = new H5ParamsModel();
                    // The product's ident and id go to the H5 detail page, with mode 0 as for the
                    // store page.
                    model.setC(bean.getIdent());
                    model.setProductId(bean.getProductId());
                    model.setMode(0);
                    model.setWebPath("http://mall.example/pages/commodity/appDetails");
                    startH5(model);
                }
            });
        }

        /**
         * Renders one product tile. It shows the image and price, or a no-store picture with the
         * price hidden when the image is empty.
         */
        class FocusStoresProductsAdapter extends BaseQuickAdapter<StoreFocusListBean.DataBean.PublicStoreSBean.ProductListBean, BaseViewHolder> {

            public FocusStoresProductsAdapter(List<StoreFocusListBean.DataBean.PublicStoreSBean.ProductListBean> data) {
                super(R.layout.item_item_store_product_layout, data);
            }

            @Override
            protected void convert(BaseViewHolder holder, StoreFocusListBean.DataBean.PublicStoreSBean.ProductListBean bean) {

                TextView tvPrice = holder.getView(R.id.tv_item_store_pro_price);
                ImageView ivProductImg = holder.getView(R.id.iv_item_store_pro_img);
                if (TextUtils.isEmpty(bean.getImage())) {
                    ivProductImg.setImageResource(R.mipmap.nl_no_store);
                    tvPrice.setVisibility(View.GONE);
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance().displayImage(ivProductImg, bean.getImage());
                }
                ConstraintLayout layoutItem = holder.getView(R.id.layout_item_item_store_pro);
                // Only position 1, the middle tile of the first row, gets 16 px side padding;
                // others reset to zero because recycled holders keep old padding.
                if (holder.getLayoutPosition() == 1) {
                    layoutItem.setPadding(16, 0, 16, 0);
                } else {
                    layoutItem.setPadding(0, 0, 0, 0);
                }
                // The price text is set even on placeholder tiles, where the view is already GONE.
                tvPrice.setText("¥ " + bean.getSalePrice());

            }
        }


    }
}
