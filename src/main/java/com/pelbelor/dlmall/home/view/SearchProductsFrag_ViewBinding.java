/*
 * Binds the product fragment's grid and refresh layout from the given root view by id, and unbind
 * nulls both fields.
 */
package com.pelbelor.dlmall.home.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchProductsFrag_ViewBinding implements Unbinder {
  private SearchProductsFrag target;

  public SearchProductsFrag_ViewBinding(SearchProductsFrag target, View source) {
    this.target = target;

    // A missing id or wrong view type makes this lookup throw during binding.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.layout_recycler_search_result_products_frag, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh_search_result_products_list_frag, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchProductsFrag target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
