/*
 * Shows products found by a search as cards with a name, price and image. convert fills each card
 * from one search-result ProductListBean.
 */
package com.pelbelor.dlmall.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.SearchReProductsBean;

import java.util.List;

public class SearchResultProductsAdapter extends BaseQuickAdapter<SearchReProductsBean.DataBean.ProductListBean, BaseViewHolder> {

	public SearchResultProductsAdapter(
			List<SearchReProductsBean.DataBean.ProductListBean> data) {
		super(R.layout.item_search_result_products_layout, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SearchReProductsBean.DataBean.ProductListBean item) {
		// Unlike the home product cards, these cards show no description. The price gets the same
		// "¥ " prefix, so 99 reads "¥ 99".
		helper.setText(R.id.tv_item_search_result_title, item.getName())
			  .setText(R.id.tv_item_search_result_price, "¥ "+item.getSalePrice());
		ImageView iv_icon = helper.getView(R.id.iv_item_search_result_product);
		ImageLoaderManager.getInstance().displayImage(iv_icon, item.getImage(),20);
	}
}
