/*
 * Binds fourteen view fields of a ShopCarFragment to views found under a root view, and clears
 * them again. The constructor looks up each id with ButterKnife's Utils.findRequiredViewAsType,
 * which fails when a view is missing or has the wrong class. unbind nulls the same fields. It
 * works once only: the target reference is cleared first, so a second call throws.
 */
package com.pelbelor.dlmall.shopcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.pelbelor.lib_commin_ui.widget.button.SuperButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopCarFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment. Null after unbind, which marks the binding as
   * released.
   */
  private ShopCarFragment target;

  /**
   * source is the root of the fragment's inflated layout. Every id below must exist in that
   * hierarchy, or construction fails at the first missing one.
   */
  public ShopCarFragment_ViewBinding(ShopCarFragment target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when this id is missing or the
    // view's class does not match.
    target.mRecycleContent = Utils.findRequiredViewAsType(source, R.id.layout_recycle_shop_car_content, "field 'mRecycleContent'", RecyclerView.class);
    target.mRecycleProducts = Utils.findRequiredViewAsType(source, R.id.layout_recycle_shop_car_show_products, "field 'mRecycleProducts'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_shop_car_list, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all_shop_car_frag, "field 'tvSelectAll'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total_shop_car_frag, "field 'tvPriceTotal'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit_shop_car_frag, "field 'tvSubmit'", TextView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all_shop_car_frag, "field 'ivSelectAll'", ImageView.class);
    target.mLayoutSelectAll = Utils.findRequiredViewAsType(source, R.id.layout_select_all_shop_car_frag, "field 'mLayoutSelectAll'", LinearLayout.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title_shop_car_frag, "field 'tvRightTitle'", TextView.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_shop_car_frag, "field 'tvPriceDesc'", TextView.class);
    // tvDelete is bound as SuperButton, so the view under this id must be that widget or a
    // subclass. A plain TextView here would fail the type check.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete_shop_car_frag, "field 'tvDelete'", SuperButton.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom_shop_car_frag, "field 'mLayoutBottom'", ConstraintLayout.class);
    target.mRecycleFailure = Utils.findRequiredViewAsType(source, R.id.layout_recycle_failure_shop_car, "field 'mRecycleFailure'", RecyclerView.class);
    target.mScl = Utils.findRequiredViewAsType(source, R.id.scl_shop_car_frag, "field 'mScl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields below be nulled after this.target is already cleared.
    ShopCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the views makes a repeated unbind hit the exception above.
    this.target = null;

    // Dropping every view reference keeps the fragment from holding its old view hierarchy in
    // memory after unbind.
    target.mRecycleContent = null;
    target.mRecycleProducts = null;
    target.mRefresh = null;
    target.tvSelectAll = null;
    target.tvPriceTotal = null;
    target.tvSubmit = null;
    target.ivSelectAll = null;
    target.mLayoutSelectAll = null;
    target.tvRightTitle = null;
    target.tvPriceDesc = null;
    target.tvDelete = null;
    target.mLayoutBottom = null;
    target.mRecycleFailure = null;
    target.mScl = null;
  }
}
