/*
 * Shows the entries of a home-page section as tiles, each a subtitle over an image. convert fills
 * each tile from one DetailListBeanXXX, and the adapter has no selection or click handling of its
 * own.
 */
package com.pelbelor.dlmall.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.HomeBean;

import java.util.List;

public class HomeClassicAdapter extends BaseQuickAdapter<HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX, BaseViewHolder> {

    public HomeClassicAdapter(
            List<HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX> data) {
        super(R.layout.item_home_classic_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX item) {
        // Subtitle and image are both set on every bind, so a recycled tile never keeps the
        // previous item's text.
        helper.setText(R.id.tv_home_classic_img_s, item.getSubtitle());
        ImageView iv_icon = helper.getView(R.id.iv_home_classic_img);
        ImageLoaderManager.getInstance().displayImage(iv_icon, item.getImage());
    }
}
