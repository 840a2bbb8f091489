/*
 * Shows a two-column grid of products for one category path, with a hot-sales sort and a price
 * sort that flips between ascending and descending, plus pull-to-refresh and load-more paging. The
 * fragment keeps its own page number and sort state, pushes the page to the presenter with
 * setPageIndex, then calls dealWithProductTabChanged, which picks the sort codes for the request.
 * The presenter answers with onGetSecondaryProductSuccess, which replaces the list on page 1 and
 * appends otherwise, or with onGetSecondaryProductFailure, which stops the spinners and steps a
 * failed later page back. Tapping a product opens its detail web page.
 */
package com.pelbelor.dlmall.category.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseFragment;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.category.itf.CategoryProductsFragInterface;
import com.pelbelor.dlmall.category.pre.CategoryProductsFragPre;
import com.pelbelor.dlmall.home.adapter.SecondaryProductsAdapter;
import com.pelbelor.dlmall.home.decoration.SpacesItemDecoration;
import com.pelbelor.lib_network.bean.home.SecondaryProductsBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CategoryProductsFrag extends BaseFragment<CategoryProductsFragInterface,
        CategoryProductsFragPre> implements CategoryProductsFragInterface {

    /**
     * Category path from the fragment arguments, sent as the last argument of every product
     * request.
     */
    private String path;
    private String titleName;

    /**
     * Total reported by the last successful reply; load-more stops once the list holds this many
     * items.
     */
    private int mListTotalNumber;
    /**
     * One list object, handed to the adapter once; replies change it in place and then notify the
     * adapter.
     */
    private List<SecondaryProductsBean.DataBean.ProductListBean> mListSecondaryProducts = new ArrayList<>();
    private SecondaryProductsAdapter mAdapterSecondaryProduct;


    @BindView(R.id.layout_recycle_category_products)
    RecyclerView mRecycle;
    @BindView(R.id.layout_refresh_category_products)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_tab_sales_s_header_ca_products)
    TextView tvTabHot;
    @BindView(R.id.tv_tab_price_s_header_ca_products)
    TextView tvTabPrice;

    /**
     * The fragment's copy of the page; each change is also passed to setPageIndex because the
     * presenter reads its own field when it builds the request.
     */
    private int pageIndex = 1;
    /**
     * Only 0, 2 and 3 are ever assigned; dealWithProductTabChanged loads nothing for any other
     * value.
     */
    private int tabIndexProduct = 0;  // 默认0是热销的tab

    /**
     * The path and title travel in the arguments under the keys initData reads, so an instance
     * made without this factory has no arguments and initData fails.
     */
    public static CategoryProductsFrag newInstance(String path, String titleName) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title_name", titleName);
        CategoryProductsFrag fragment = new CategoryProductsFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CategoryProductsFragPre createPresenter() {
        return new CategoryProductsFragPre(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_category_products_layout;
    }

    @Override
    protected void initView(View rootView) {
        initSecondaryProductsRecycle();
    }

    private void initSecondaryProductsRecycle() {
        // Adds the spacing decoration built from 15dp only when the list has none yet, so running
        // this again does not add the gap twice.
        if (mRecycle.getItemDecorationCount() == 0) {
            mRecycle.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(15), 0));
        }
        mAdapterSecondaryProduct = new SecondaryProductsAdapter(null);
        mRecycle.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecycle.setAdapter(mAdapterSecondaryProduct);
        mAdapterSecondaryProduct.setNewData(mListSecondaryProducts);
        mAdapterSecondaryProduct.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped item supplies the product ident and id; mode 0 and the fixed detail
                // page path complete the parameters passed to startH5.
                SecondaryProductsBean.DataBean.ProductListBean listBean = (SecondaryProductsBean.DataBean.ProductListBean) adapter.getItem(position);
                H5ParamsModel h5ParamsModel = new H5ParamsModel();
                h5ParamsModel.setC(listBean.getIdent());
                h5ParamsModel.setProductId(listBean.getProductId());
                h5ParamsModel.setMode(0);
                h5ParamsModel.setWebPath("http://shop.example/pages/commodity/appDetails");
                startH5(h5ParamsModel);
            }
        });

        initRefresh();
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and reloads with the sort shown.
                pageIndex = 1;
                mPresenter.setPageIndex(pageIndex);
                dealWithProductTabChanged();
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. total 23 with pages of 10: pulls load pages 2 and 3, and the next pull
                // finds 23 items, sends no request and marks no more data.
                if (mListSecondaryProducts.size() >= mListTotalNumber) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                } else {
                    pageIndex++;
                    mPresenter.setPageIndex(pageIndex);
                    dealWithProductTabChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        path = getArguments().getString("path");
        titleName = getArguments().getString("title_name");
        // The first load always uses the hot sort, which matches tabIndexProduct's starting value
        // 0, and page 1 from both page fields.
        loadHotData();
        LogUtils.d("二级分类ID：", "  " + path);
    }

    private void loadHotData() {
        // Sort type and order codes passed to the presenter; the two price loads share type 3 and
        // differ only in order, 1 or 2.
        mPresenter.getProductsResult(path, "1", "1");
    }

    private void loadDataWithPriceLowToHigh() {
        mPresenter.getProductsResult(path, "3", "1");
    }

    private void loadDataWithPriceHighToLow() {
        mPresenter.getProductsResult(path, "3", "2");
    }

    @Override
    protected void initSomeListener() {
        int normalColor = ColorUtils.getColor(R.color.color_333);
        int selectColor = ColorUtils.getColor(R.color.color_EC5);

        setClick(tvTabHot, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                // Tapping hot while it is already the sort does nothing, so repeated taps don't
                // reload page 1.
                if (tabIndexProduct == 0) return;
                // A new sort replaces the list from page 1 and pages again to its total.
                pageIndex = 1;
                mPresenter.setPageIndex(pageIndex);
                // Clears any no-more-data mark left by the old sort's last page.
                mRefresh.setNoMoreData(false);
                tvTabHot.setTextColor(selectColor);
                tvTabPrice.setTextColor(normalColor);
                changePriceTabNormalIcon(tvTabPrice);
                tabIndexProduct = 0;
                dealWithProductTabChanged();
            }
        });
        setClick(tvTabPrice, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                // Unlike hot, every price tap reloads, since each tap after the first reverses the
                // order.
                tvTabHot.setTextColor(normalColor);
                tvTabPrice.setTextColor(selectColor);
                pageIndex = 1;
                mPresenter.setPageIndex(pageIndex);
                mRefresh.setNoMoreData(false);
                // The first price click coming from hot shows the up icon and sets state 2. Later
                // clicks alternate the state between 3 and 2, with the down and up icons. The
                // state is set before loading, so it always names the sort shown.
                if (tabIndexProduct == 3) {
                    changePriceUpIcon(tvTabPrice);
                    tabIndexProduct = 2;
                    dealWithProductTabChanged();
                } else if (tabIndexProduct == 2){
                    changePriceTabDownIcon(tvTabPrice);
                    tabIndexProduct = 3;
                    dealWithProductTabChanged();
                } else if (tabIndexProduct < 2) {
                    changePriceUpIcon(tvTabPrice);
                    tabIndexProduct = 2;
                    dealWithProductTabChanged();
                }
            }
        });
    }

    /**
     * Bounds are set to the minimum size because setCompoundDrawables draws with the drawable's
     * existing bounds; the three icon methods differ only in the image.
     */
    private void changePriceTabNormalIcon(TextView tv) {
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.nl_icon_price_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }
    private void changePriceUpIcon(TextView tv) {
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.nl_icon_price_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }
    private void changePriceTabDownIcon(TextView tv) {
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.nl_icon_price_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Shared by refresh, load-more and both tab clicks, so a page always loads with the sort
     * currently shown.
     */
    private void dealWithProductTabChanged() {
        // 0是热销 2是价格"↑" 3是价格"↓"
        switch (tabIndexProduct) {
            case 0:
                loadHotData();
                break;
            case 2:
                loadDataWithPriceLowToHigh();
                break;
            case 3:
                loadDataWithPriceHighToLow();
                break;
        }
    }

    @Override
    protected void initDataLazyLoading() {

    }

    @Override
    public void onGetSecondaryProductSuccess(SecondaryProductsBean bean) {
        // Both finish calls run on every success, since the reply may answer either a refresh or a
        // load-more.
        mRefresh.finishLoadMore();
        mRefresh.finishRefresh();
        mListTotalNumber = bean.getData().getTotal();
        // pageIndex is checked when the reply arrives; refresh and tab taps set it to 1 before
        // loading, so their results replace the list.
        if (pageIndex == 1) {
            // An empty first page clears old items, turns off load-more and shows the empty view;
            // a first page with items turns load-more on again.
            if (mListTotalNumber == 0) {
                mListSecondaryProducts.clear();
                mRefresh.setEnableLoadMore(false);
                View emptyView = View.inflate(mActivity, R.layout.empty_collect_products_list_layout, null);
                TextView tvDesc = emptyView.findViewById(R.id.tv_recycle_empty_desc);
                tvDesc.setText("没有找到相关商品");
                mAdapterSecondaryProduct.setEmptyView(emptyView);
            } else {
                mListSecondaryProducts.clear();
                mListSecondaryProducts.addAll(bean.getData().getProductList());
                mRefresh.setEnableLoadMore(true);
            }
        } else {
            // Later pages append: e.g. a list of 10 plus a page-2 reply of 10 items becomes 20.
            mListSecondaryProducts.addAll(bean.getData().getProductList());
        }
        mAdapterSecondaryProduct.notifyDataSetChanged();
    }

    @Override
    public void onGetSecondaryProductFailure() {
        // The spinners stop, and a failed load-more steps back so the next pull asks that page
        // again.
        mRefresh.finishLoadMore(false);
        mRefresh.finishRefresh(false);
        // E.g. a failed pull for page 3 sets both copies back to 2, and the next pull asks for 3
        // again; page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
            mPresenter.setPageIndex(pageIndex);
        }
    }

    @Override
    public void showLoading(String s) {
        showLoadingDialog(s);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
