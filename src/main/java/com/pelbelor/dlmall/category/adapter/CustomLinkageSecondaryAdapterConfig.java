/*
 * Configures the right-hand secondary list of the linkage category view. Grid and linear mode
 * share one item layout. Headers use the primary item layout with tv_group as their title, and
 * grid mode has three columns. Each bound item shows its title and image and forwards taps to the
 * listener given at construction, if any.
 */
package com.pelbelor.dlmall.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.category.other.CustomGroupedItem;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

/**
 * 简介: 联动列表右侧(二级)的配置: 布局、网格列数、内容绑定和点击转发
 */
public class CustomLinkageSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<CustomGroupedItem.ItemInfo> {

    /**
     * Three items per row in grid mode.
     */
    private static final int SPAN_COUNT_FOR_GRID_MODE = 3;

    private Context mContext;
    private OnSecondaryItemClickListener mItemClickListener;

    public CustomLinkageSecondaryAdapterConfig(OnSecondaryItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public int getGridLayoutId() {
        return R.layout.item_category_two_level_layout;
    }

    /**
     * Same layout as grid mode, so switching mode changes only the column arrangement.
     */
    @Override
    public int getLinearLayoutId() {
        return R.layout.item_category_two_level_layout;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.item_adapter_linkage_primary;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.tv_group;
    }

    @Override
    public int getSpanCountOfGridMode() {
        return SPAN_COUNT_FOR_GRID_MODE;
    }

    @Override
    public void onBindViewHolder(final LinkageSecondaryViewHolder holder, final BaseGroupedItem<CustomGroupedItem.ItemInfo> item) {
        ((TextView) holder.itemView.findViewById(R.id.tv_level_2_title_content)).setText(item.info.getTitle());
        ImageView imageView = holder.itemView.findViewById(R.id.iv_level_2_image);
        ImageLoaderManager.getInstance().displayImage(imageView, item.info.getImgUrl());
        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so a recycled view always reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored.
                if (null != mItemClickListener) {
                    // itemView is cast to ViewGroup, so the item layout's root must be a
                    // ViewGroup.
                    mItemClickListener.onSecondaryItemClick(holder, (ViewGroup) holder.itemView, item);
                }
            }
        });
    }

    /**
     * Receives the holder, its root view and the tapped item.
     */
    public interface OnSecondaryItemClickListener {
        void onSecondaryItemClick(LinkageSecondaryViewHolder holder, ViewGroup view, BaseGroupedItem<CustomGroupedItem.ItemInfo> item);
    }
}
