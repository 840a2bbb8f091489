/*
 * Shows first-level category names as a single-select list. A select call stores the chosen
 * position in mSelectPosition and redraws every row. convert then compares each row's layout
 * position with that stored position to choose the highlighted or plain style.
 */
package com.pelbelor.dlmall.category.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.lib_network.bean.home.CategoryBean;

import java.util.List;

public class CategoryOneLevelAdapter extends BaseQuickAdapter<CategoryBean.DataBean, BaseViewHolder> {

    /**
     * -1 means nothing is highlighted, because no row has that layout position.
     */
    int mSelectPosition = -1;
    /**
     * Stays false unless set from elsewhere in the package; while it is false, selecting the
     * current position again changes nothing.
     */
    boolean mCancelable;

    public CategoryOneLevelAdapter(List<CategoryBean.DataBean> data) {
        super(R.layout.item_category_one_level_layout, data);
    }

    int getSelectPosition() {
        return mSelectPosition;
    }

    public boolean select(int position) {
        return singleSelect(position);
    }

    boolean singleSelect(int position) {
        return singleSelect(position, mCancelable);
    }

    /**
     * Returns whether the selection changed. With row 2 selected, (2, true) clears it to -1 and
     * returns true, (2, false) returns false, and (4, either) moves it to 4 and returns true.
     */
    boolean singleSelect(int position, boolean cancelable) {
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

    void setSelectPosition(int position) {
        mSelectPosition = position;
        // A full refresh rebinds both the previously and the newly selected rows, so their styles
        // swap.
        notifyDataSetChanged();
    }

    void select(View view, boolean isSelect) {
        view.setSelected(isSelect);
    }


    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.DataBean item) {
        TextView textView = helper.getView(R.id.tv_group_ca_one_level);
        String tittle = item.getName();
        // Names longer than five characters are cut, so "ABCDEFG" shows as "ABCDE"; a null name
        // throws here.
        int tittleLength = tittle.length();
        // 截取5个字符
        if (tittleLength > 5) {
            tittle = tittle.substring(0, 5);
        }
        textView.setText(tittle);
        // 选中状态
        boolean isSelected = getSelectPosition() == helper.getLayoutPosition();
        select(textView, isSelected);
        if (isSelected) {
            textView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_category_tittle_bg_ed));
            textView.setTextColor(ColorUtils.getColor(R.color.color_fff));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // The plain branch resets every property the selected branch sets, so a recycled row
            // loses an old highlight.
            textView.setBackground(null);
            textView.setTextColor(ColorUtils.getColor(R.color.color_333));
            textView.setTypeface(Typeface.DEFAULT);
        }
    }
}
