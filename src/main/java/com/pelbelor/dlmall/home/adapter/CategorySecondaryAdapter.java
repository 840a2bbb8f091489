/*
 * Shows secondary categories as rows, each with a short label and an icon. convert fills each row
 * from one CategoryBean.DataBean.
 */
package com.pelbelor.dlmall.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.CategoryBean;

import java.util.List;

public class CategorySecondaryAdapter extends BaseQuickAdapter<CategoryBean.DataBean, BaseViewHolder> {

    public CategorySecondaryAdapter(
            List<CategoryBean.DataBean> data) {
        super(R.layout.item_category_secontdary_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.DataBean item) {
        // A name longer than five characters is cut to its first five, so "ABCDEFGH" shows as
        // "ABCDE", and a five-character name is kept whole. A null name would throw here.
        String text = item.getName();
        helper.setText(R.id.tv_category_secondary_img_s, text.length() > 5 ? text.substring(0,5): text);
        ImageView iv_icon = helper.getView(R.id.iv_category_secondary_img);
        ImageLoaderManager.getInstance().displayImage(iv_icon, item.getImages(),true);
    }
}
