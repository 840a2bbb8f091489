/*
 * Binds ProductsActivity's top bar and RecyclerView to their layout ids, and clears them on
 * unbind. The one-argument constructor searches the window decor view, and findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.pelbelor.dlmall.home.view.products;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ProductsActivity_ViewBinding implements Unbinder {
  private ProductsActivity target;

  public ProductsActivity_ViewBinding(ProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductsActivity_ViewBinding(ProductsActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.product_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_common_product_list, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecycle = null;
  }
}
