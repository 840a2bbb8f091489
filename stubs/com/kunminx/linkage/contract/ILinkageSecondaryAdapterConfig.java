/* Stand-in for the kunminx linkage-recyclerview library (not served here): what the app gives for
 * the secondary (grouped) list: header and item layouts, grid span and item binding. */
package com.kunminx.linkage.contract;

import android.content.Context;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;

public interface ILinkageSecondaryAdapterConfig<T> {
    /** Called by LinkageRecyclerView.init, before any bind. */
    void setContext(Context context);

    /** Item layout in grid mode. */
    int getGridLayoutId();

    /** Item layout in list mode. */
    int getLinearLayoutId();

    /** Group header layout (full width in grid mode). */
    int getHeaderLayoutId();

    /** The TextView of the header layout that shows the group title. */
    int getHeaderTextViewId();

    int getSpanCountOfGridMode();

    /** Binds an item (never a header); click listeners are the config's own. */
    void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<T> item);
}
