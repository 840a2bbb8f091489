/*
 * Finds OrderFragment's refresh layout and recycler view inside the given root view and writes
 * them into its fields, then nulls them on unbind.
 */
package com.pelbelor.dlmall.mine.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        // Throws when an id is missing or the view has another type.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_order, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_order, "field 'mRecycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRecycle = null;
    }
}
