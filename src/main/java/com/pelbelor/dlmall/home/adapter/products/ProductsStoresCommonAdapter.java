/*
 * Binds each store entry into a store row showing the store's name, description and head image, a
 * live-status animation, and a nested three-column grid of that store's products. Every bind
 * builds a fresh StoreProductsCommonAdapter for the nested grid. It is filled with the store's
 * products, or with three placeholder tiles when the store has none. A tap on a nested tile is
 * forwarded as the product's ident and product id through the listener set with
 * setOnStoresItemProductsClickListener; without one, taps do nothing.
 */
package com.pelbelor.dlmall.home.adapter.products;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.home.adapter.store.StoreProductsCommonAdapter;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;

import java.util.ArrayList;
import java.util.List;

public class ProductsStoresCommonAdapter extends BaseQuickAdapter<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean, BaseViewHolder> {

    /**
     * Used only to build the nested grid's layout manager.
     */
    private Context mContext;

    public ProductsStoresCommonAdapter(Context mContext, @Nullable List<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean> data) {
        super(R.layout.item_search_result_store_layout, data);
        this.mContext = mContext;
    }

    private CommonStoresProductsClickListener onStoresItemProductsClickListener;

    public void setOnStoresItemProductsClickListener(CommonStoresProductsClickListener onStoresItemProductsClickListener) {
        this.onStoresItemProductsClickListener = onStoresItemProductsClickListener;
    }

    /**
     * Reassigned on every convert call, so it points at the nested list of the row bound most
     * recently.
     */
    private RecyclerView mRecycler;

    @Override
    protected void convert(BaseViewHolder helper, final ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean item) {
        /**
         * 店铺封面
         */
        helper.setText(R.id.tv_store_name_item_s, item.getName())
                .setText(R.id.tv_store_desc_item_s, item.getDesc());
        ImageView ivStoreHeadItemS = helper.getView(R.id.iv_store_head_item_s);
        ImageLoaderManager.getInstance().displayImage(ivStoreHeadItemS, item.getImage(),true);

        /**
         * 直播状态
         */
        ImageView gifLiveStatus = helper.getView(R.id.iv_gif_live_status_store_item_s);
        // Every row shows the same living animation resource; nothing in the item selects it.
        ImageLoaderManager.getInstance().displayImage(gifLiveStatus, R.mipmap.living);

        // 店铺商品Recycler
        mRecycler = (helper.getView(R.id.layout_recycle_store_product));

        // 设置布局管理器
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        // Three columns, so the nested grid shows up to three products per line, and
        // StoreProductsCommonAdapter pads the second of them.
        mRecycler.setLayoutManager(mLayoutManager);
        List<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean.ProductListBean> storeProducts = new ArrayList<>();
        ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean.ProductListBean placeholder = new ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean.ProductListBean();
        // A store with a null or empty product list still gets a full line. The same placeholder
        // object is added three times, and its empty image makes each tile show the fallback
        // picture with no price.
        if (item.getProductList() == null || item.getProductList().size() == 0) {
            placeholder.setImage("");
            storeProducts.clear();
            storeProducts.add(placeholder);
            storeProducts.add(placeholder);
            storeProducts.add(placeholder);
        } else {
            storeProducts.clear();
            storeProducts.addAll(item.getProductList());
        }
        // Lets the outer list handle vertical scrolling instead of the nested grid scrolling on
        // its own.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        StoreProductsCommonAdapter storeProductsAdapter = new StoreProductsCommonAdapter(storeProducts);
        mRecycler.setAdapter(storeProductsAdapter);

        storeProductsAdapter.setNewData(storeProducts);

        storeProductsAdapter.notifyDataSetChanged();

        /**
         * 普通店铺商品列表点击回调
         */
        storeProductsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onStoresItemProductsClickListener != null) {
                    ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean.ProductListBean product = (ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean.ProductListBean)
                            adapter.getItem(position);
                    onStoresItemProductsClickListener.setOnItemProductsClick(product.getIdent(), product.getProductId());
                }
            }
        });
    }


    /**
     * 普通店铺列表商品点击回调监听  （内嵌商品列表）
     */
    public interface CommonStoresProductsClickListener {
        void setOnItemProductsClick(String ident, String productId);
    }
}
