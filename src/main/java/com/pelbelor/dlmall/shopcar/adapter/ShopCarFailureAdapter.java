/*
 * Binds rows for cart products in the failure list, showing image, title and SKU name only, with
 * no price, count or select icon.
 */
package com.pelbelor.dlmall.shopcar.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.shopcar.ShopCarFailureBean;

import java.util.List;

public class ShopCarFailureAdapter extends BaseQuickAdapter<ShopCarFailureBean, BaseViewHolder> {

    /**
     * dat is passed straight to the base adapter as its data list.
     */
    public ShopCarFailureAdapter(List<ShopCarFailureBean> dat) {
        super(R.layout.item_shop_car_failure_products_layout, dat);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarFailureBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_item_failure_product_shop_car_pic);
        // Uses the same image call and arguments as the normal product rows, so failed items show
        // their picture the same way.
        ImageLoaderManager.getInstance().displayImage(ivIcon, item.getImg(), 20, true);

        helper.setText(R.id.tv_item_failure_product_title_shop_car, item.getTitle())
                .setText(R.id.tv_item_failure_product_desc_shop_car, item.getSkuName());
    }
}
