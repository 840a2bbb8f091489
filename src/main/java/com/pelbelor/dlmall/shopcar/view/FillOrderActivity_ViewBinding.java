/*
 * Binds FillOrderActivity's five @BindView fields to views found by id and clears them on unbind.
 * The one-argument constructor searches the activity's decor view, and the two-argument
 * constructor searches the given root. findRequiredViewAsType fails with a message naming the
 * field when an id is missing or the view has another type. unbind nulls every field and works
 * only once.
 */
package com.pelbelor.dlmall.shopcar.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.pelbelor.lib_commin_ui.widget.button.SuperButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FillOrderActivity_ViewBinding implements Unbinder {
  private FillOrderActivity target;

  public FillOrderActivity_ViewBinding(FillOrderActivity target) {
    // The window's decor view is the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FillOrderActivity_ViewBinding(FillOrderActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.fill_order_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_fill_order_list, "field 'mRecycle'", RecyclerView.class);
    target.tvProNumb = Utils.findRequiredViewAsType(source, R.id.tv_pro_numb_fill_order_bot, "field 'tvProNumb'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_total_price_fill_order_bot, "field 'tvTotalPrice'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum_order_fill_order_bot, "field 'tvSum'", SuperButton.class);
  }

  @Override
  public void unbind() {
    FillOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecycle = null;
    target.tvProNumb = null;
    target.tvTotalPrice = null;
    target.tvSum = null;
  }
}
