/*
 * Looks up the six views of PayResultActivity by id and assigns them to its fields, then sets them
 * back to null in unbind. The single-argument constructor searches the activity's decor view. Each
 * lookup throws if the id is absent or the view is of another class, with the quoted field name in
 * the message, so the layout must declare all six ids with these types. unbind clears the target
 * reference first, so it can run only once; a second call fails the null check and throws
 * IllegalStateException.
 */
package com.pelbelor.dlmall.shopcar.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.pelbelor.lib_commin_ui.widget.button.SuperButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic_pay_result_act, "field 'ivPic'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des_pic_pay_result_act, "field 'tvDes'", TextView.class);
    target.tvDesC = Utils.findRequiredViewAsType(source, R.id.tv_des_c_pic_pay_result_act, "field 'tvDesC'", TextView.class);
    target.tvBackHome = Utils.findRequiredViewAsType(source, R.id.tv_back_home_pay_result_act, "field 'tvBackHome'", SuperButton.class);
    target.tvToSeeOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_see_order_pay_result_act, "field 'tvToSeeOrder'", SuperButton.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.pay_result_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvDes = null;
    target.tvDesC = null;
    target.tvBackHome = null;
    target.tvToSeeOrder = null;
    target.mTopBar = null;
  }
}
