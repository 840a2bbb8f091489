/* Stand-in for the kunminx linkage-recyclerview library (not served here): a row of the primary
 * (group title) list, holding the views the config names. */
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class LinkagePrimaryViewHolder extends RecyclerView.ViewHolder {
    /** The view of getRootViewId(); a tap on it selects the group. */
    public View mLayout;
    /** The view of getGroupTitleViewId(). */
    public View mGroupTitle;

    public LinkagePrimaryViewHolder(View itemView, ILinkagePrimaryAdapterConfig config) {
        super(itemView);
        mLayout = itemView.findViewById(config.getRootViewId());
        mGroupTitle = itemView.findViewById(config.getGroupTitleViewId());
    }
}
