/*
 * Binds store product tiles from search results, showing each product's image and its sale price.
 * An item with no image gets a fallback picture instead.
 */
package com.pelbelor.dlmall.home.adapter.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.SearchReStoreBean;

import java.util.List;

public class StoreProductsAdapter extends BaseQuickAdapter<SearchReStoreBean.DataBean.RowsBean.ListsBean, BaseViewHolder> {


    public StoreProductsAdapter(@Nullable List<SearchReStoreBean.DataBean.RowsBean.ListsBean> data) {
        super(R.layout.item_item_store_product_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchReStoreBean.DataBean.RowsBean.ListsBean item) {

        TextView tvStorePrice = helper.getView(R.id.tv_item_store_pro_price);
        ImageView imageView = helper.getView(R.id.iv_item_store_pro_img);
        // For a null or empty image, the fallback picture is shown and the price is hidden, though
        // its text is still set below.
        if (TextUtils.isEmpty(item.getImage())) {
            // cover is empty
            imageView.setImageResource(R.mipmap.nl_no_store);
            tvStorePrice.setVisibility(View.GONE);
        } else {
            // not empty
            tvStorePrice.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().displayImage(imageView, item.getImage());
        }

        double salePrice = item.getSalePrice();
        // The price is divided by 100 as a double, so 1999 becomes "¥ 19.99" and 500 becomes "¥
        // 5.0".
        tvStorePrice.setText("¥ " + (salePrice / 100));
    }
}
