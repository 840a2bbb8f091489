/* Stand-in for the kunminx linkage-recyclerview library (not served here): what the app gives for
 * the primary (group title) list: row layout, view ids, binding and taps. */
package com.kunminx.linkage.contract;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public interface ILinkagePrimaryAdapterConfig {
    /** Called by LinkageRecyclerView.init, before any bind. */
    void setContext(Context context);

    int getLayoutId();

    /** The tappable view of the row layout. */
    int getRootViewId();

    int getGroupTitleViewId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title);

    /** After the tapped group is selected and the secondary list scrolled to it. */
    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
