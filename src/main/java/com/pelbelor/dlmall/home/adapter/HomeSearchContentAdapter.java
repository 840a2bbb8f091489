/*
 * Shows search entries as a plain list, one text row per string, with each string set exactly as
 * given.
 */
package com.pelbelor.dlmall.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;

import java.util.List;

public class HomeSearchContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeSearchContentAdapter(
            List<String> data) {
        super(R.layout.item_home_search_content_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content_search_item, item);
    }
}
