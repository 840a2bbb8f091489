/*
 * Shows the products returned for mDisplayId in a two-column grid and opens a product's detail
 * page through startH5 when it is tapped. initData sends mDisplayId to the presenter, which
 * answers through onGetCommonProductsList. That callback sets the title once, attaches the adapter
 * and appends the first model's products to mListProducts. The adapter is built in initView over
 * that list but is attached to the RecyclerView only when a response arrives.
 */
package com.pelbelor.dlmall.home.view.products;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.home.adapter.products.ProductsCommonAdapter;
import com.pelbelor.dlmall.home.decoration.SpacesItemDecoration;
import com.pelbelor.dlmall.home.itf.productsItf.ProductsActInterface;
import com.pelbelor.dlmall.home.pre.products.ProductsActPre;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 商品列表具体化到一个Activity中
 */
public class ProductsActivity extends BaseActivity<ProductsActInterface, ProductsActPre> implements ProductsActInterface {

    /**
     * Read from the "displayId" extra by the ARouter injector and sent unchanged to the presenter
     * in initData.
     */
    protected String mDisplayId;
    /**
     * Set from the "type" extra; it keeps its prior value, 0 if never set, when the extra is
     * absent.
     */
    protected int type;

    @BindView(R.id.product_top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout_recycle_common_product_list)
    RecyclerView mRecycle;

    /**
     * Title shown in the top bar; once it is non-empty, later responses leave it unchanged.
     */
    private String titleName;

    private ProductsCommonAdapter mAdapterProducts;
    private List<ProductsListBean.DataBean.ModelListBean.ProductListBean> mListProducts = new ArrayList<>();

    @Override
    protected ProductsActPre createPresenter() {
        return new ProductsActPre(this);
    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected void initView() {
        initRecycle();
    }

    private void initRecycle() {
        mRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacing between grid cells: 15dp converted to pixels for the current screen density.
        mRecycle.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(15), 0));
        mAdapterProducts = new ProductsCommonAdapter(null);
        // The list is given to the adapter here, but the adapter is attached to mRecycle only in
        // onGetCommonProductsList.
        mAdapterProducts.setNewData(mListProducts);

        mAdapterProducts.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap sends the product's ident as C together with its productId, with mode 0
                // and the product detail web path.
                ProductsListBean.DataBean.ModelListBean.ProductListBean bean = (ProductsListBean.DataBean.ModelListBean.ProductListBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                model.setC(bean.getIdent());
                model.setProductId(bean.getProductId());
                model.setMode(0);
                model.setWebPath("http://mallapp.shop.example/pages/commodity/appDetails");
                startH5(model);
            }
        });
    }

    @Override
    protected void initTopBar() {
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getProductsList(mDisplayId);
    }

    @Override
    public void showLoading(String loadMsg) {
        showLoadingDialog(loadMsg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onGetCommonProductsList(ProductsListBean data) {
        initTopTitle(data.getData().getName());
        // The adapter is attached on each response; before the first one the grid has no adapter
        // and shows nothing.
        mRecycle.setAdapter(mAdapterProducts);

        // Reads products from the first model only, so modelList needs at least one entry; results
        // are appended and never cleared, so each response adds to what is shown.
        mListProducts.addAll(data.getData().getModelList().get(0).getProductList());
        mAdapterProducts.notifyDataSetChanged();
    }

    private void initTopTitle(String titleName) {
        // Keeps the first non-empty title, and later calls return early; a null or empty name
        // leaves the field empty, so the next response can still set it.
        if (!TextUtils.isEmpty(this.titleName)) {
            return;
        }
        this.titleName = titleName;
        mTopBar.setTitle(this.titleName);
    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_products;
    }
}
