/* Stand-in for the kunminx linkage-recyclerview library (not served here): a header or an item
 * of the secondary (grouped) list. */
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinkageSecondaryViewHolder extends RecyclerView.ViewHolder {
    public LinkageSecondaryViewHolder(View itemView) {
        super(itemView);
    }
}
