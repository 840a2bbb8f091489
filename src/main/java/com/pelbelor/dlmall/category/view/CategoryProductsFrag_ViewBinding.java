/*
 * ButterKnife view binding for CategoryProductsFrag. The constructor finds the list, the refresh
 * layout and two sort tabs in the inflated view and assigns them to the fragment's fields; unbind
 * clears them again. unbind may run once, and a second call throws IllegalStateException.
 */
package com.pelbelor.dlmall.category.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CategoryProductsFrag_ViewBinding implements Unbinder {
  private CategoryProductsFrag target;

  @UiThread
  public CategoryProductsFrag_ViewBinding(CategoryProductsFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_category_products, "field 'mRecycle'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh_category_products, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvTabHot = Utils.findRequiredViewAsType(source, R.id.tv_tab_sales_s_header_ca_products, "field 'tvTabHot'", TextView.class);
    target.tvTabPrice = Utils.findRequiredViewAsType(source, R.id.tv_tab_price_s_header_ca_products, "field 'tvTabPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryProductsFrag target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here instead of
    // clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefresh = null;
    target.tvTabHot = null;
    target.tvTabPrice = null;
  }
}
