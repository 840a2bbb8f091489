/*
 * Looks up five views of a PayActivity by resource id, stores them in its fields, and clears those
 * fields again on unbind. The one-argument constructor uses the activity window's decor view as
 * the root to search.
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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view has another class,
    // and puts the quoted field name in that error, so the layout must hold all five ids with
    // these types.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_pay_act, "field 'mRecycle'", RecyclerView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum_pay_pay_act, "field 'tvSum'", SuperButton.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.pay_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money_pay_act, "field 'tvTotalMoney'", TextView.class);
    target.tvEndSecond = Utils.findRequiredViewAsType(source, R.id.tv_end_second_pay_act, "field 'tvEndSecond'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // The target is cleared before the fields, so unbind works once and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.tvSum = null;
    target.mTopBar = null;
    target.tvTotalMoney = null;
    target.tvEndSecond = null;
  }
}
