/*
 * Configures the group list of the kunminx linkage view. It supplies the item layout and view ids
 * the library inflates, styles each group title as highlighted or plain, and forwards taps to an
 * optional listener. onBindViewHolder looks up colours through the context stored by setContext,
 * so setContext must be called before any bind.
 */
package com.pelbelor.dlmall.category.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ResourceUtils;
import com.pelbelor.dlmall.R;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class CustomLinkagePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

    private static final int MARQUEE_REPEAT_NONE_MODE = 0;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;

    private Context mContext;
    private OnPrimaryItemClickListener mItemClickListener;

    public CustomLinkagePrimaryAdapterConfig(OnPrimaryItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Replaces the listener given to the constructor and returns this, so calls can be chained.
     */
    public CustomLinkagePrimaryAdapterConfig setOnItemClickListener(OnPrimaryItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_linkage_primary;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title) {
        // The cast requires the view with the id from getGroupTitleViewId to be a TextView.
        TextView textView = (TextView) holder.mGroupTitle;
        textView.setText(title);
        // Background and text colour are set on every bind, in both states, so a reused row does
        // not keep an earlier highlight.
        textView.setBackground(selected ? ResourceUtils.getDrawable(R.drawable.shape_category_tittle_bg_ed) : null);
        textView.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.colorWhite : R.color.color_333));
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder holder, View view, String item) {
        // A null listener is allowed; taps are then ignored.
        if (null != mItemClickListener) {
            mItemClickListener.onPrimaryItemClick(holder, view, item);
        }
    }

    public interface OnPrimaryItemClickListener {
        void onPrimaryItemClick(LinkagePrimaryViewHolder holder, View view, String item);
    }
}
