/*
 * Lists top-level categories as text tabs with at most one selected. select records the chosen
 * position and redraws the whole list. convert then compares each row's layout position with that
 * stored position to decide its style, so both must mean the same position.
 */
package com.pelbelor.dlmall.home.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.lib_network.bean.home.CategoryBean;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<CategoryBean.DataBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected, which is the state before the first select.
     */
    private int mSelectPosition = -1;
    /**
     * Never assigned in this class, so it stays false and a repeated select is refused instead of
     * clearing the selection.
     */
    private boolean mCancelable;
    public HomeCategoryAdapter(
            List<CategoryBean.DataBean> data) {
        super(R.layout.item_home_category_layout, data);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Returns whether the selection changed. With position 3 selected, select(5) moves the
     * selection and returns true, while select(3) returns false and redraws nothing.
     */
    public boolean select(int position){
        return singleSelect(position);
    }

    private boolean singleSelect(int position) {
        return singleSelect(position, mCancelable);
    }

    private boolean singleSelect(int position, boolean cancelable) {
        if (position == getSelectPosition()) {
            if (cancelable) {
                setSelectPosition(-1);
                return true;
            }
            return false;
        } else {
            setSelectPosition(position);
            return true;
        }
    }

    /**
     * A full refresh is needed because both the old and the new selected rows must be redrawn.
     */
    private void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    private void select(View view, boolean selected) {
        view.setSelected(selected);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_item_home_cato_ti);
        int pos = helper.getLayoutPosition();
        boolean selected = getSelectPosition() == pos;
        select(tv_name, selected);
        // Selected rows get 18sp bold white text and others 14sp regular in the layout's normal
        // colour.
        if (selected){
            tv_name.setTextSize(18);
            tv_name.setTextColor(ColorUtils.getColor(R.color.color_fff));
            tv_name.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tv_name.setTextSize(14);
            tv_name.setTextColor(ColorUtils.getColor(R.color.color_home_tab_normal));
            tv_name.setTypeface(Typeface.DEFAULT);
        }
        String name = item.getName();
        // Only the first row is relabelled, and only when its name is exactly that placeholder.
        // The same name at any other position is shown as is.
        if (pos == 0 && "一级弃用".equals(name)){
            name = "首页";
        }
        tv_name.setText(name);

    }
}
