/*
 * Shows store search results. Each row holds the store's name, description and logo above a nested
 * three-column grid of its products. Every bind builds a fresh StoreProductsAdapter for that grid,
 * from the row's products or from placeholders when there are none. Taps on grid items go to the
 * listener set through setOnItemProductsClickListener, together with the store's ident, so that
 * listener must be set before any product is tapped.
 */
package com.pelbelor.dlmall.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.home.adapter.store.StoreProductsAdapter;
import com.pelbelor.dlmall.home.decoration.SpacesItemDecoration;
import com.pelbelor.lib_network.bean.home.SearchReStoreBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultStoreAdapter extends BaseQuickAdapter<SearchReStoreBean.DataBean.RowsBean, BaseViewHolder> {

    /**
     * Receives product taps from the inner grid of every row. A tap while this is unset throws a
     * NullPointerException.
     */
    private StoreProductsClickListener mProductsClickListener;
    /**
     * Used only to build each inner grid's layout manager.
     */
    private Context mContext;

    public SearchResultStoreAdapter(Context context, List<SearchReStoreBean.DataBean.RowsBean> data) {
        super(R.layout.item_search_result_store_layout, data);
        mContext = context;
    }

    public void setOnItemProductsClickListener(StoreProductsClickListener productsClickListener){
        this.mProductsClickListener = productsClickListener;
    }

    public interface StoreProductsClickListener {
        /**
         * ident is the tapped product's store, taken from the row that bound the grid.
         */
        void onItemClickListener(SearchReStoreBean.DataBean.RowsBean.ListsBean item,String ident);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchReStoreBean.DataBean.RowsBean item) {
        helper.setText(R.id.tv_store_name_item_s, item.getName())
                .setText(R.id.tv_store_desc_item_s, item.getDesc());
        ImageView iv_icon = helper.getView(R.id.iv_store_head_item_s);
        ImageLoaderManager.getInstance().displayImage(iv_icon, item.getLogo());
        RecyclerView recycleStoreProducts = helper.getView(R.id.layout_recycle_store_product);
        // A new three-column layout manager is set on every bind, replacing the one a recycled row
        // already had.
        recycleStoreProducts.setLayoutManager(new GridLayoutManager(mContext, 3));
        // recycled views keep their decoration, so add it only once
        if (recycleStoreProducts.getItemDecorationCount() == 0) {
            recycleStoreProducts.addItemDecoration(new SpacesItemDecoration(16,10));
        }
        List<SearchReStoreBean.DataBean.RowsBean.ListsBean> productsList = new ArrayList<>();
        // One shared empty item. The placeholder case adds this same object three times, so all
        // three cells show the same item.
        SearchReStoreBean.DataBean.RowsBean.ListsBean listsBean = new SearchReStoreBean.DataBean.RowsBean.ListsBean();
        if (item.getLists() == null || item.getLists().size() == 0){
            // stores without products show three empty placeholders
            listsBean.setImage("");
            productsList.clear();
            productsList.add(listsBean);
            productsList.add(listsBean);
            productsList.add(listsBean);
        } else {
            productsList.clear();
            productsList.addAll(item.getLists());
        }
        // The grid leaves scrolling to the outer list, and its size is declared not to change with
        // its contents.
        recycleStoreProducts.setNestedScrollingEnabled(false);
        recycleStoreProducts.setHasFixedSize(true);
        // A new inner adapter on every bind means a recycled row never shows the previous store's
        // products.
        StoreProductsAdapter storeProductsAdapter = new StoreProductsAdapter(productsList);
        recycleStoreProducts.setAdapter(storeProductsAdapter);
        storeProductsAdapter.setNewData(productsList);
        storeProductsAdapter.notifyDataSetChanged();
        storeProductsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SearchReStoreBean.DataBean.RowsBean.ListsBean product = (SearchReStoreBean.DataBean.RowsBean.ListsBean) adapter.getItem(position);
                // item is this row's store, captured at bind time, so the ident always matches the
                // grid that was tapped. Tapping a placeholder forwards the empty placeholder item.
                mProductsClickListener.onItemClickListener(product,item.getIdent());
            }
        });
    }
}
