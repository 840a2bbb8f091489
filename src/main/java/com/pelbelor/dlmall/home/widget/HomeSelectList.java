/*
 * Shows a horizontal strip of image tiles with at most one tile selected. The selected tile loads
 * the value of getBgColor as its image source, and the others load getImage. The widget owns
 * mList, gives it to the adapter in init, and setNewData refills it in place. The adapter's
 * mSelectPosition holds the selection and starts at 0 after init. Each tap moves it through select
 * before the listener gets the tile's index, type and display id.
 */
package com.pelbelor.dlmall.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class HomeSelectList extends RecyclerView {


    private SelectItemClickListener itemClickListener;
    /**
     * List handed to the adapter in init and refilled by setNewData.
     */
    private List<HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean> mList = new ArrayList<>();
    private HomeSelectListAdapter mAdapter;

    public HomeSelectList(Context context) {
        this(context, null);

    }

    /**
     * Every constructor reaches init(), which creates the adapter used by setNewData.
     */
    public HomeSelectList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeSelectList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnItemClickListener(SelectItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the tiles and redraws them. The stored selection index is kept, so the tile at that
     * index stays selected.
     */
    public void setNewData(List<HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean> detailList) {
        mList.clear();
        mList.addAll(detailList);
        mAdapter.notifyDataSetChanged();
    }


    private void init() {
        mAdapter = new HomeSelectListAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // Preselects index 0 on the empty list, so the first tile shows its selected image once
        // data is loaded.
        mAdapter.select(0);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean selectBean = (HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean) adapter.getData().get(position);
                // Re-tapping the selected tile leaves it selected, because mCancelable is false,
                // but the listener is still notified.
                mAdapter.select(position);
                if (itemClickListener != null) {

                    itemClickListener.onItemClickListener(position, selectBean.getType(), selectBean.getDisplayId());
                }
            }
        });
    }


    private class HomeSelectListAdapter extends BaseQuickAdapter<HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean, BaseViewHolder> {

        /**
         * -1 means no tile is selected; init sets it to 0.
         */
        int mSelectPosition = -1;
        /**
         * Never set in this file, so it stays false.
         */
        boolean mCancelable;


        public HomeSelectListAdapter(List<HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean> data) {
            super(R.layout.item_home_select_layout, data);
        }

        int getSelectPosition() {
            return mSelectPosition;
        }

        boolean select(int position) {
            return singleSelect(position);
        }

        boolean singleSelect(int position) {
            return singleSelect(position, mCancelable);
        }

        /**
         * Returns whether the selection changed. The current row is cleared to -1 only when
         * cancelable is true.
         */
        boolean singleSelect(int position, boolean cancelable) {
            // Example: with tile 0 selected, a tap on tile 3 stores 3 and redraws all tiles; a
            // second tap on 3 returns false without a redraw.
            if (position == getSelectPosition()) {
                if (cancelable) {
                    setSelectPosition(-1);
                    return true;
                }
                return false;
            }
            setSelectPosition(position);
            return true;
        }

        /**
         * A full redraw lets convert swap the images of both the old and the new tile.
         */
        void setSelectPosition(int position) {
            mSelectPosition = position;
            notifyDataSetChanged();
        }

        void select(View itemView, boolean select) {
            itemView.setSelected(select);
        }

        /**
         * Decides the tile's look from its layout position. The selected tile shows the getBgColor
         * source and the rest show getImage, and the ImageView's selected state is set to match.
         */
        @Override
        protected void convert(BaseViewHolder helper, HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean item) {
            ImageView iv= helper.getView(R.id.iv_home_classic_select_detail_img);
            int position = helper.getLayoutPosition();
            boolean select = getSelectPosition() == position;
            select(iv, select);
            if (select) {
                ImageLoaderManager.getInstance().displayImage(iv,item.getBgColor());
            }else {
                ImageLoaderManager.getInstance().displayImage(iv,item.getImage());
            }
        }
    }


    /**
     * selectType comes from the tile's getType and displayId from its getDisplayId.
     */
    public static interface SelectItemClickListener {
        void onItemClickListener(int position, int selectType, String displayId);
    }

}
