/*
 * Binds favorited products into the shared common product item layout, showing each one's name,
 * sale price with a ¥ prefix and image; the list given to the constructor becomes the adapter's
 * initial data.
 */
package com.pelbelor.dlmall.mine.adapter.collect;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.mine.CollectProductsListBean;

import java.util.List;

public class CollectProductsAdapter extends BaseQuickAdapter<CollectProductsListBean.DataBean.ProductComplexViewsBean,
        BaseViewHolder> {


    public CollectProductsAdapter(List<CollectProductsListBean.DataBean.ProductComplexViewsBean> list) {
        super(R.layout.item_products_common_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectProductsListBean.DataBean.ProductComplexViewsBean item) {
        helper.setText(R.id.tv_item_common_result_title, item.getName())
                .setText(R.id.tv_item_common_result_price, "¥ " + item.getSalePrice());

        ImageView view = helper.getView(R.id.iv_item_common_product);
        // Unlike the order product rows, the image loader is called here with only the 20
        // argument.
        ImageLoaderManager.getInstance().displayImage(view, item.getImage(), 20);
    }
}
