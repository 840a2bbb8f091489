/*
 * Shows search results for one query in a single RecyclerView that switches between a two-column
 * product grid and a one-column store list. The products/stores tabs set tabIndex and the sort
 * header tabs set tabIndexProduct. Each tap asks the presenter for fresh data, and the matching
 * success callback installs the right adapter and layout manager, then refills that adapter's
 * backing list. Item taps build an H5ParamsModel and open a web page through startH5. Every
 * request and the visible search text read searchContent, which the generated injector fills from
 * the launch intent.
 */
package com.pelbelor.dlmall.home.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.home.adapter.SearchResultProductsAdapter;
import com.pelbelor.dlmall.home.adapter.SearchResultStoreAdapter;
import com.pelbelor.dlmall.home.itf.SearchResultActInterface;
import com.pelbelor.dlmall.home.pre.SearchResultActPre;
import com.pelbelor.lib_network.bean.home.SearchReProductsBean;
import com.pelbelor.lib_network.bean.home.SearchReStoreBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SearchResultActivity extends BaseActivity<SearchResultActInterface, SearchResultActPre> implements SearchResultActInterface {

    @BindView(R.id.iv_back_search_home_result)
    ImageView ivBack;
    @BindView(R.id.layout_home_product_search_content)
    LinearLayout mLayoutSearchContent;
    @BindView(R.id.top_bar_pro_search_pro)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.recycler_search_result_products)
    RecyclerView mRecycler;
    @BindView(R.id.tv_tab_default_s_header)
    TextView tvTabDefault;
    @BindView(R.id.tv_tab_sales_s_header)
    TextView tvTabSales;
    @BindView(R.id.tv_tab_price_s_header)
    TextView tvTabPrice;
    @BindView(R.id.layout_ac_se_result_top)
    LinearLayout mLayoutAcSeResultTop;
    @BindView(R.id.tv_s_top_baby)
    TextView tvSTopBaby;
    @BindView(R.id.tv_s_top_store)
    TextView tvSTopStore;
    @BindView(R.id.refresh_search_result_products_list)
    SmartRefreshLayout mRefresh;

    /**
     * Protected, not private, because the generated injector in this package assigns it directly
     * from the "search_content" extra.
     */
    protected String searchContent;
    @BindView(R.id.tv_content_products_search)
    TextView tvContent;

    /**
     * Each list is handed to its adapter through setNewData and afterwards cleared and refilled by
     * the success callbacks, which then call notifyDataSetChanged.
     */
    private SearchResultProductsAdapter mProductsAdapter;
    private List<SearchReProductsBean.DataBean.ProductListBean> mListProducts = new ArrayList<>();

    private List<SearchReStoreBean.DataBean.RowsBean> mListStore = new ArrayList<>();

    private SearchResultStoreAdapter mAdapterStore;

    @Override
    protected SearchResultActPre createPresenter() {
        return new SearchResultActPre(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills every @BindView field through the generated SearchResultActivity_ViewBinding; the
        // fields stay null until this line has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initTopBar() {
    }

    @Override
    protected boolean isARouterInject() {
        // Returning true opts this activity in to the ARouter injection that sets searchContent.
        return true;
    }

    @Override
    protected void initView() {
        // Both adapters are built here once, but the RecyclerView receives one of them only when a
        // result arrives.
        tvContent.setText(searchContent);
        initProductsRecycle();
        initStoreListRecycle();
    }

    /**
     * Sort state: 0 default, 1 sales, and 2 and 3 the two price states that alternate on each
     * price tap. It starts at 0 to match the ("1","1") request in initData.
     */
    private int tabIndexProduct = 0;

    /**
     * 0 while the products tab is selected, 1 for the stores tab.
     */
    private int tabIndex = 0;
    //门店列表处理
    private void initStoreListRecycle() {
        // Built with no data and then given mListStore; only the enter button inside a row is
        // registered for child clicks.
        mAdapterStore = new SearchResultStoreAdapter(this,null);
        mAdapterStore.setNewData(mListStore);
        mAdapterStore.addChildClickViewIds(R.id.tv_store_go_enter_item_s);
        mAdapterStore.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the store's page with the row's ident as C and mode 0.
                SearchReStoreBean.DataBean.RowsBean item = (SearchReStoreBean.DataBean.RowsBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                model.setC(item.getIdent());
                model.setMode(0);
                model.setWebPath("http://shop.example/pages/mall/mallindex/appMallIndex");
                startH5(model);
            }
        });
        // The sort header listeners are registered here as well, so they exist once initView has
        // run.
        initProductHeaderView();

        // A tap on a product shown inside a store row opens that product's detail page, keyed by
        // the store key the adapter passes in.
        mAdapterStore.setOnItemProductsClickListener(new SearchResultStoreAdapter.StoreProductsClickListener() {
            @Override
            public void onItemClickListener(SearchReStoreBean.DataBean.RowsBean.ListsBean bean, String storekey) {
                H5ParamsModel model = new H5ParamsModel();
                model.setC(storekey);
                model.setProductId(bean.getProductId());
                model.setMode(0);
                model.setWebPath("http://shop.example/pages/commodity/appDetails");
                startH5(model);
            }
        });
    }

    /**
     * Default and sales ignore a repeat tap, but price never does: each price tap flips between
     * states 2 and 3. Switching to default or sales resets the price icon to the neutral one and
     * recolours the three labels.
     */
    private void initProductHeaderView() {
        int normalColor = ContextCompat.getColor(this, R.color.color_333);
        int selectColor = ContextCompat.getColor(this, R.color.color_EC5);
        setClick(tvTabDefault, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Already in the default state, so no new request is sent.
                if (tabIndexProduct == 0) return;
                tvTabDefault.setTextColor(selectColor);
                tvTabSales.setTextColor(normalColor);
                tvTabPrice.setTextColor(normalColor);
                changePriceTabNormalIcon(tvTabPrice);
                tabIndexProduct = 0;
                dealWithProductTabChanged();
            }
        });

        setClick(tvTabSales, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (tabIndexProduct == 1) return;
                tvTabDefault.setTextColor(normalColor);
                tvTabSales.setTextColor(selectColor);
                tvTabPrice.setTextColor(normalColor);
                changePriceTabNormalIcon(tvTabPrice);
                tabIndexProduct = 1;
                dealWithProductTabChanged();
            }
        });

        // Each branch requests with the state as it is before the flip. From 0 or 1 it shows the
        // up icon, requests ("3","1") and ends in 3. The next tap, from 3, shows the down icon,
        // requests ("3","2") and ends in 2. The tap after that, from 2, shows the up icon,
        // requests ("3","1") and ends in 3 again.
        setClick(tvTabPrice, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                tvTabDefault.setTextColor(normalColor);
                tvTabSales.setTextColor(normalColor);
                tvTabPrice.setTextColor(selectColor);
                if (tabIndexProduct == 3) {
                    changePriceTabDownIcon(tvTabPrice);
                    dealWithProductTabChanged();
                    tabIndexProduct = 2;
                } else if (tabIndexProduct == 2) {
                    changePriceUpIcon(tvTabPrice);
                    dealWithProductTabChanged();
                    tabIndexProduct = 3;
                } else if (tabIndexProduct < 2) {
                    changePriceUpIcon(tvTabPrice);
                    // Passes through state 2 only so that dealWithProductTabChanged sends
                    // ("3","1"), then stores 3 so the next tap takes the first branch.
                    tabIndexProduct = 2;
                    dealWithProductTabChanged();
                    tabIndexProduct = 3;
                }
            }
        });
    }

    /**
     * Each icon helper sets bounds first because setCompoundDrawables draws with the drawable's
     * own bounds rather than its intrinsic size. The icon is placed to the right of the label.
     */
    private void changePriceTabNormalIcon(TextView view) {
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.nl_icon_price_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }
    private void changePriceUpIcon(TextView view) {
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.nl_icon_price_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }
    private void changePriceTabDownIcon(TextView view) {
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.nl_icon_price_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    private void switchStoreAdapter() {
        // Installing the layout manager together with the adapter keeps store rows out of the
        // two-column grid that products use.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapterStore);
    }

    private void switchProductAdapter(){
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setAdapter(mProductsAdapter);
    }

    /**
     * Maps the sort state to the presenter's two string arguments: 0 gives ("1","1"), 1 gives
     * ("2","1"), 2 gives ("3","1") and 3 gives ("3","2"). Callers choose the pair by setting the
     * state before or after this call, and any other value sends no request.
     */
    private void dealWithProductTabChanged() {
        switch (tabIndexProduct) {
            case 0:
                mPresenter.getProductsResult(searchContent, "1", "1");
                break;
            case 1:
                mPresenter.getProductsResult(searchContent, "2", "1");
                break;
            case 2:
                mPresenter.getProductsResult(searchContent, "3", "1");
                break;
            case 3:
                mPresenter.getProductsResult(searchContent, "3", "2");
                break;
        }
    }

    private void initProductsRecycle() {
        // Pull-to-refresh is turned off, so results reload through the tab taps instead.
        mRefresh.setEnableRefresh(false);
        mProductsAdapter = new SearchResultProductsAdapter(null);
        mProductsAdapter.setNewData(mListProducts);
        mProductsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the product detail page with the product's ident as C and its product id.
                SearchReProductsBean.DataBean.ProductListBean item = (SearchReProductsBean.DataBean.ProductListBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                model.setC(item.getIdent());
                model.setProductId(item.getProductId());
                model.setMode(0);
                model.setWebPath("http://shop.example/pages/commodity/appDetails");
                startH5(model);
            }
        });
    }

    @Override
    protected void initData() {
        // First load requests products with ("1","1"), which matches the initial tabIndex of 0 and
        // tabIndexProduct of 0.
        mPresenter.getProductsResult(searchContent, "1", "1");
    }

    @Override
    protected void initSomeListener() {
        // The back arrow and the search-text bar both simply finish this screen.
        setClick(ivBack, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        setClick(mLayoutSearchContent, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        toDealWithTabSelect();
    }

    /**
     * The tapped tab turns bold with an underline drawable below its text, and the other tab loses
     * both. dealWithTabChanged then fetches data for the tapped tab. A repeat tap on the selected
     * tab does nothing.
     */
    private void toDealWithTabSelect() {
        setClick(tvSTopBaby, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (tabIndex==0)return;
                tvSTopBaby.setTypeface(Typeface.DEFAULT_BOLD);
                Drawable drawable = ResourceUtils.getDrawable(R.mipmap.nl_icon_tab_bottom);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSTopBaby.setCompoundDrawables(null, null, null, drawable);
                tvSTopStore.setCompoundDrawables(null, null, null, null);
                tvSTopStore.setTypeface(Typeface.DEFAULT);
                tabIndex = 0;
                dealWithTabChanged();
            }
        });

        setClick(tvSTopStore, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (tabIndex==1)return;
                tvSTopStore.setTypeface(Typeface.DEFAULT_BOLD);
                Drawable drawable = ResourceUtils.getDrawable(R.mipmap.nl_icon_tab_bottom);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSTopStore.setCompoundDrawables(null, null, null, drawable);
                tvSTopBaby.setCompoundDrawables(null, null, null, null);
                tvSTopBaby.setTypeface(Typeface.DEFAULT);
                tabIndex =1;
                dealWithTabChanged();
            }
        });
    }

    /**
     * Returning to products requests the sort the header shows. A price state holds the order the
     * next tap will request, so 2 shows ("3","2") and 3 shows ("3","1").
     */
    private void dealWithTabChanged() {
        switch (tabIndex) {
            case 0:
                // The sort pair is rebuilt from tabIndexProduct, so state 0 gives ("1","1") and
                // state 1 gives ("2","1").
                mPresenter.getProductsResult(searchContent, tabIndexProduct == 0 ? "1" : tabIndexProduct == 1 ? "2" : "3", tabIndexProduct == 2 ? "2" : "1");
                break;
            case 1:
                // The store list takes only the query, and no sort pair applies.
                mPresenter.getStoreList(searchContent);
                break;
        }
    }

    @Override
    public void onGetProductsSuccess(SearchReProductsBean bean) {
        // Header visibility follows tabIndex as it stands when this response arrives.
        mLayoutAcSeResultTop.setVisibility(tabIndex==0?View.VISIBLE:View.GONE);
        switchProductAdapter();
        // Rows are replaced rather than appended. This step expects getData() and its product list
        // to be non-null, since addAll reads the list.
        mListProducts.clear();
        mListProducts.addAll(bean.getData().getProductList());
        mProductsAdapter.notifyDataSetChanged();
        // A fresh empty view is inflated and set on every response after the data; its text says
        // that no related products were found.
        View view = View.inflate(this, R.layout.empty_collect_products_list_layout, null);
        TextView tvDesc = view.findViewById(R.id.tv_recycle_empty_desc);
        tvDesc.setText("没有找到相关商品");
        mProductsAdapter.setEmptyView(view);
    }

    @Override
    public void onGetStoreListSuccess(SearchReStoreBean bean) {
        // Mirrors onGetProductsSuccess for stores: a single-column adapter, rows replaced from
        // getRows(), and an empty view saying that no related stores were found.
        mLayoutAcSeResultTop.setVisibility(tabIndex==0?View.VISIBLE:View.GONE);
        switchStoreAdapter();
        mListStore.clear();
        mListStore.addAll(bean.getData().getRows());
        mAdapterStore.notifyDataSetChanged();

        View view = View.inflate(this, R.layout.empty_store_focus_layout, null);
        TextView tvDesc = view.findViewById(R.id.tv_recycle_empty_desc);
        tvDesc.setText("没有找到相关店铺");
        mAdapterStore.setEmptyView(view);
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
