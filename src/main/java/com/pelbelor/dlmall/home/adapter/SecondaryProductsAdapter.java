/*
 * Shows the products of a secondary category as cards with a name, price and image. convert fills
 * each card from one ProductListBean of that category.
 */
package com.pelbelor.dlmall.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.SecondaryProductsBean;

import java.util.List;

public class SecondaryProductsAdapter extends BaseQuickAdapter<SecondaryProductsBean.DataBean.ProductListBean, BaseViewHolder> {

	public SecondaryProductsAdapter(
			List<SecondaryProductsBean.DataBean.ProductListBean> data) {
		super(R.layout.item_secondary_category_layout, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SecondaryProductsBean.DataBean.ProductListBean item) {
		// The price gets a "¥ " prefix by concatenation, so 8 reads "¥ 8". The layout and ids
		// differ from the search-result cards, although the fields shown are the same.
		helper.setText(R.id.tv_item_secondary_result_title, item.getName())
			  .setText(R.id.tv_item_secondary_result_price, "¥ "+item.getSalePrice());
		ImageView iv_icon = helper.getView(R.id.iv_item_secondary_result_product);
		ImageLoaderManager.getInstance().displayImage(iv_icon, item.getImage(),20);
	}
}
