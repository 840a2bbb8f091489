/*
 * Lays out second-level categories in a five-column grid, each cell showing an image and a name
 * cut to at most five characters. The widget keeps mList, hands it to the adapter in init and
 * refills it through setNewData. A tap forwards the tapped CategoryBean.DataBean and its index to
 * the registered listener. No selection state is kept.
 */
package com.pelbelor.dlmall.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.bean.home.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class HomeClassicSecondaryList extends RecyclerView {
    /**
     * The one list given to the adapter in init; setNewData clears and refills it in place.
     */
    private List<CategoryBean.DataBean> mList = new ArrayList<>();
    private HomeClassicSecondaryListAdapter mAdapter;
    private ClassicSecondaryItemClickListener itemClickListener;

    public HomeClassicSecondaryList(Context context) {
        this(context, null);
    }

    public HomeClassicSecondaryList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeClassicSecondaryList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mAdapter = new HomeClassicSecondaryListAdapter(null);
        // Five cells per row, scrolling vertically, which is GridLayoutManager's default
        // orientation.
        setLayoutManager(new GridLayoutManager(getContext(), 5));
        setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItem returns the bean at the tapped index; the listener is called only if one
                // is set.
                CategoryBean.DataBean item = (CategoryBean.DataBean) adapter.getItem(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(position, item);
                }
            }
        });
    }

    /**
     * Replaces all items and redraws the grid; a null list throws from addAll.
     */
    public void setNewData(List<CategoryBean.DataBean> categoryTwoBeanList) {
        mList.clear();
        mList.addAll(categoryTwoBeanList);
        mAdapter.notifyDataSetChanged();
    }


    private class HomeClassicSecondaryListAdapter
            extends BaseQuickAdapter<CategoryBean.DataBean, BaseViewHolder> {
        public HomeClassicSecondaryListAdapter(List<CategoryBean.DataBean> data) {
            super(R.layout.item_category_secontdary_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean.DataBean item) {
            // 名称最多显示 5 个字符
            String name = item.getName();
            // Example: a seven-character name keeps i = 5 and shows its first five characters,
            // while a three-character name sets i = 3 and shows whole. A null name would throw
            // here.
            int i = 5;
            if (name.length() <= 5) {
                i = name.length();
            }
            String substring = name.substring(0, i);
            helper.setText(R.id.tv_category_secondary_img_s, substring);
            ImageView iv_category_secondary_img = helper.getView(R.id.iv_category_secondary_img);
            // Loads the item's image into the cell through the app's shared image loader.
            ImageLoaderManager.getInstance().displayImage(iv_category_secondary_img, item.getImages(), true);
        }
    }


    /**
     * Receives the tapped cell's index and its data bean.
     */
    public static interface ClassicSecondaryItemClickListener {
        void onItemClickListener(int position, CategoryBean.DataBean item);
    }

    public void setOnItemClickListener(ClassicSecondaryItemClickListener classicSecondaryItemClickListener) {
        this.itemClickListener = classicSecondaryItemClickListener;
    }


}
