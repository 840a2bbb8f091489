/*
 * RecyclerView subclass that adds no behavior. Each constructor only forwards to the parent, so
 * whoever uses it must set the layout manager and adapter.
 */
package com.pelbelor.dlmall.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SearchHistoryContentList extends RecyclerView {

    public SearchHistoryContentList(Context context) {
        super(context);
    }

    public SearchHistoryContentList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryContentList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
