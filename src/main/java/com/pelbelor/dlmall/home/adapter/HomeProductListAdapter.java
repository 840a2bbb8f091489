/*
 * Shows home-page products as cards with a title, description, price and image. convert fills each
 * card from one ProductListBean.
 */
package com.pelbelor.dlmall.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.HomeProductsBean;

import java.util.List;

public class HomeProductListAdapter extends BaseQuickAdapter<HomeProductsBean.DataBean.ModelListBean.ProductListBean, BaseViewHolder> {

    public HomeProductListAdapter(
            List<HomeProductsBean.DataBean.ModelListBean.ProductListBean> data) {
        super(R.layout.item_home_products_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsBean.DataBean.ModelListBean.ProductListBean item) {
        // The price is joined to a "¥ " prefix by string concatenation, so a sale price of 12.5
        // reads "¥ 12.5" and a null value reads "¥ null".
        helper.setText(R.id.tv_item_pro_title, item.getName())
              .setText(R.id.tv_item_pro_desc, item.getDesc())
                .setText(R.id.tv_item_pro_price,"¥ "+ item.getSalePrice());
        ImageView iv_icon = helper.getView(R.id.iv_item_home_product);
        // Uses the same loader call and argument as the search-result and secondary product lists,
        // so product images are displayed alike in all three.
        ImageLoaderManager.getInstance().displayImage(iv_icon, item.getImage(),20);
    }
}
