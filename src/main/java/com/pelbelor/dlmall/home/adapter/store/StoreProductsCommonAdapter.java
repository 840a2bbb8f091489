/*
 * Binds the product tiles of a store's nested grid. Each tile shows the product's image and sale
 * price, or the fallback picture with no price when the image is null or empty. Horizontal padding
 * depends on the tile's layout position, and only the second tile receives it.
 */
package com.pelbelor.dlmall.home.adapter.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;

import java.util.List;

public class StoreProductsCommonAdapter extends BaseQuickAdapter<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean.ProductListBean, BaseViewHolder> {


    public StoreProductsCommonAdapter(@Nullable List<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean.ProductListBean> data) {
        super(R.layout.item_item_store_product_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean.ProductListBean item) {

        TextView tvStorePrice = helper.getView(R.id.tv_item_store_pro_price);
        ImageView imageView = helper.getView(R.id.iv_item_store_pro_img);
        if (TextUtils.isEmpty(item.getImage())) {
            // cover is empty
            imageView.setImageResource(R.mipmap.nl_no_store);
            tvStorePrice.setVisibility(View.GONE);
        } else {
            // not empty
            tvStorePrice.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().displayImage(imageView, item.getImage());
        }

        ConstraintLayout constraintLayout = helper.getView(R.id.layout_item_item_store_pro);
        int pos = helper.getLayoutPosition();
        // Only layout position 1 is padded, by 16 pixels on each side, so in a list of six tiles
        // the one at position 4 gets none. The else branch resets the padding because row views
        // are reused.
        if (pos == 1) {
            constraintLayout.setPadding(16, 0, 16, 0);
        } else {
            constraintLayout.setPadding(0, 0, 0, 0);
        }
        // Appended as returned, without the division by 100 that StoreProductsAdapter applies.
        tvStorePrice.setText("¥ " + item.getSalePrice());
    }
}
