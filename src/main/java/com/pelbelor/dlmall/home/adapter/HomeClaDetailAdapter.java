/*
 * Lists detail entries as image tiles with at most one selected, using the same single-selection
 * scheme as the category tabs. select stores the position and redraws every row, and convert marks
 * the row whose layout position matches.
 */
package com.pelbelor.dlmall.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.HomeBean;

import java.util.List;

public class HomeClaDetailAdapter extends BaseQuickAdapter<HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean, BaseViewHolder> {

    /**
     * -1 means no tile is selected.
     */
    private int mSelectPosition = -1;
    /**
     * Never set in this class, so it stays false and selecting the current tile again returns
     * false.
     */
    private boolean mCancelable;

    public HomeClaDetailAdapter(
            List<HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean> data) {
        super(R.layout.item_home_classic_detail_layout, data);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public boolean select(int position){
        return singleSelect(position);
    }

    private boolean singleSelect(int position) {
        return singleSelect(position, mCancelable);
    }

    /**
     * Returns true only when the stored position changes, for example from -1 to 0 or from 0 to 2.
     */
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

    private void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    private void select(View view, boolean selected) {
        view.setSelected(selected);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_home_classic_detail_img);
        int pos = helper.getLayoutPosition();
        boolean selected = getSelectPosition() == pos;
        select(iv_icon, selected);
        // A selected tile passes the item's bgColor value to the image loader instead of image, so
        // these two fields give the tile its selected and unselected looks.
        ImageLoaderManager.getInstance().displayImage(iv_icon, selected ? item.getBgColor() : item.getImage());
    }
}
