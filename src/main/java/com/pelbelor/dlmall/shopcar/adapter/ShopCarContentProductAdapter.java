/*
 * Binds one cart product row: image, name, SKU name, price prefixed with a yuan sign, count and
 * select icon. It keeps no state of its own and reads every value from the bean, so after a bean
 * changes, the row shows the new values only when it is rebound, for example through
 * notifyItemChanged.
 */
package com.pelbelor.dlmall.shopcar.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.shopcar.model.ShopCarNormalBean;

import java.util.List;

public class ShopCarContentProductAdapter extends BaseQuickAdapter<ShopCarNormalBean.ShopCarNormaProductsBean, BaseViewHolder> {

    public ShopCarContentProductAdapter(List<ShopCarNormalBean.ShopCarNormaProductsBean> list) {
        super(R.layout.item_shop_car_item_product_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarNormalBean.ShopCarNormaProductsBean dat) {
        ImageView ivIcon = helper.getView(R.id.iv_item_product_shop_car_pic);
        ImageLoaderManager.getInstance().displayImage(ivIcon, dat.getImage(), 20, true);

        // The price is shown as-is after the sign, with no formatting: a sale price of 12.5
        // displays as "¥ 12.5".
        helper.setText(R.id.tv_item_product_title_shop_car, dat.getName())
                .setText(R.id.tv_item_product_desc_shop_car, dat.getSkuName())
                .setText(R.id.tv_item_product_price_shop_car, "¥ " + dat.getSalePrice())
                .setText(R.id.tv_item_product_number_shop_car, String.valueOf(dat.getCount()));
        // Only a select flag of exactly 1 shows the selected icon; 0 or any other value shows the
        // unselected one.
        helper.setImageResource(R.id.iv_select_item_product_shop_car, dat.getProductSelect() == 1 ? R.mipmap.nl_icon_select_ed : R.mipmap.nl_icon_select);

    }
}
