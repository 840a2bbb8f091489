/*
 * Binds product list entries into the common product item layout: the name, the sale price after a
 * yen sign, and an image loaded with the same extra argument of 20 that the home product list
 * uses. The base adapter handles the list and calls convert for each row it shows.
 */
package com.pelbelor.dlmall.home.adapter.products;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;

import java.util.List;

public class ProductsCommonAdapter extends BaseQuickAdapter<ProductsListBean.DataBean.ModelListBean.ProductListBean, BaseViewHolder> {


    public ProductsCommonAdapter(@Nullable List<ProductsListBean.DataBean.ModelListBean.ProductListBean> data) {
        super(R.layout.item_products_common_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final ProductsListBean.DataBean.ModelListBean.ProductListBean item) {
        helper.setText(R.id.tv_item_common_result_title, item.getName())
                .setText(R.id.tv_item_common_result_price, "¥ " + item.getSalePrice());

        ImageView view = helper.getView(R.id.iv_item_common_product);
        ImageLoaderManager.getInstance().displayImage(view, item.getImage(), 20);

    }
}
