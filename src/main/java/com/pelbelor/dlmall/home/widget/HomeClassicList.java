/*
 * Shows category items in a horizontal RecyclerView where at most one row is highlighted: larger,
 * bold and in the selected color, with the other rows in the normal style. The widget owns mList
 * and hands it to its inner adapter once in init; setNewData then clears and refills that same
 * list and asks the adapter to redraw. The selection lives in the adapter's mSelectPosition. Taps
 * and setSelect both move it through select and then report the chosen row's name, id and path to
 * the registered ClassicItemClickListener.
 */
package com.pelbelor.dlmall.home.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: Home 分类横向 RecyclerView 布局，单选高亮
 */
public class HomeClassicList extends RecyclerView {

    /**
     * Every constructor reaches init(), which sets up the adapter that setNewData and setSelect
     * use.
     */
    private ClassicItemClickListener itemClickListener;
    /**
     * Kept as the one list instance given to the adapter in init; setNewData only clears and
     * refills it, never reassigns it.
     */
    private List<HomeClassicItem> mList = new ArrayList<>();
    private HomeClassicListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    public HomeClassicList(Context context) {
        this(context, null);
    }

    public HomeClassicList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeClassicList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnItemClickListener(ClassicItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies the given items into mList and redraws every row. The selected index is not reset, so
     * after a refill the row at the old index (0 on first load) stays highlighted. A null list
     * throws from addAll.
     */
    public void setNewData(List<HomeClassicItem> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void init() {
        // Created with null data; the real list is attached a few lines below with
        // setNewData(mList).
        mAdapter = new HomeClassicListAdapter(null);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(mLayoutManager);
        setAdapter(mAdapter);
        // Attaches mList, the list that setNewData later refills.
        mAdapter.setNewData(mList);
        // Preselects index 0 while the list is still empty (mSelectPosition moves from -1 to 0),
        // so the first item appears highlighted as soon as data arrives.
        mAdapter.select(0);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the row from the adapter's own data at the tapped position.
                HomeClassicItem selectBean = (HomeClassicItem) adapter.getData().get(position);
                // With mCancelable false, tapping the already selected row returns false and
                // changes nothing, yet the listener below is still called.
                mAdapter.select(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(position, selectBean.getName(),
                            selectBean.getCategoryId(), selectBean.getPath());
                }
            }
        });
    }

    /**
     * Moves the highlight from code and reports it like a tap. The bean is looked up only when a
     * listener is set, so position must then lie inside the adapter's data or get throws
     * IndexOutOfBoundsException. Without a listener any int is stored and simply matches no row.
     */
    public void setSelect(int position) {
        mAdapter.select(position);
        if (itemClickListener != null) {
            HomeClassicItem selectBean = mAdapter.getData().get(position);
            itemClickListener.onItemClickListener(position, selectBean.getName(),
                    selectBean.getCategoryId(), selectBean.getPath());
        }
    }

    /**
     * Adapter that keeps the selected index and restyles rows from it each time they are bound.
     */
    private class HomeClassicListAdapter
            extends BaseQuickAdapter<HomeClassicItem, BaseViewHolder> {
        /**
         * -1 means no row selected.
         */
        int mSelectPosition = -1;
        /**
         * Never assigned here, so it stays false and select never clears the current row.
         */
        boolean mCancelable;

        public HomeClassicListAdapter(List<HomeClassicItem> data) {
            super(R.layout.item_home_category_layout, data);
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
         * Returns whether the selection changed. Picking the current row clears it to -1 only when
         * cancelable is true. Otherwise nothing is redrawn.
         */
        boolean singleSelect(int position, boolean cancelable) {
            // Example: with row 2 selected, singleSelect(2, false) returns false, while
            // singleSelect(4, false) stores 4, redraws and returns true.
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
         * Redraws every row rather than only the old and new ones, so convert restyles both of
         * them.
         */
        void setSelectPosition(int position) {
            mSelectPosition = position;
            notifyDataSetChanged();
        }

        void select(View itemView, boolean select) {
            itemView.setSelected(select);
        }
        /**
         * Compares the row's layout position with the stored index to pick the large bold style or
         * the normal one. It also sets the TextView's selected state so that state-dependent
         * drawables follow the highlight.
         */
        @Override
        protected void convert(BaseViewHolder helper, HomeClassicItem item) {
            TextView textView = helper.getView(R.id.tv_item_home_cato_ti);
            int position = helper.getLayoutPosition();
            boolean select = getSelectPosition() == position;
            select(textView, select);
            if (select) {
                textView.setTextSize(18);
                textView.setTextColor(ColorUtils.getColor(R.color.color_fff));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextSize(14);
                textView.setTextColor(ColorUtils.getColor(R.color.color_home_tab_normal));
                textView.setTypeface(Typeface.DEFAULT);
            }
            textView.setText(item.getName());
        }
    }


    /**
     * Plain holder for one category row; its fields are set only by the constructors.
     */
    public static class HomeClassicItem {
        private String path;
        String name, categoryId;

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }

        public String getCategoryId() {
            return categoryId;
        }

        /**
         * Leaves path null, and the click listener receives it as is.
         */
        public HomeClassicItem(String name, String categoryId) {
            this.name = name;
            this.categoryId = categoryId;
        }

        public HomeClassicItem(String name, String categoryId, String path) {
            this.name = name;
            this.categoryId = categoryId;
            this.path = path;
        }
    }


    /**
     * Receives the index of the tapped or programmatically selected row, along with its name, id
     * and path.
     */
    public interface ClassicItemClickListener {
        void onItemClickListener(int position, String displayName, String categoryId, String path);
    }
}
