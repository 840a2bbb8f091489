/*
 * Binds six annotated view fields of AddObtainAddressAct to views found by id under a given root
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root, so the content view must already be set. The target reference is held until unbind,
 * which may run only once.
 */
package com.pelbelor.dlmall.mine.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddObtainAddressAct_ViewBinding implements Unbinder {
  private AddObtainAddressAct target;

  public AddObtainAddressAct_ViewBinding(AddObtainAddressAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddObtainAddressAct_ViewBinding(AddObtainAddressAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type, so a layout mismatch fails at bind time rather than later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.add_obtain_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.tvSelectPCT = Utils.findRequiredViewAsType(source, R.id.tv_select_p_c_t_address_act, "field 'tvSelectPCT'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit_add_address_act, "field 'tvSubmit'", TextView.class);
    target.checkboxDefault = Utils.findRequiredViewAsType(source, R.id.checkbox_default_add_obtain, "field 'checkboxDefault'", CheckBox.class);
    target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete_default_add_obtain_act, "field 'mLayoutDelete'", RelativeLayout.class);
    target.tvCheckDes = Utils.findRequiredViewAsType(source, R.id.tv_check_des_default_add_obtain, "field 'tvCheckDes'", TextView.class);
  }

  @Override
  public void unbind() {
    AddObtainAddressAct target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvSelectPCT = null;
    target.tvSubmit = null;
    target.checkboxDefault = null;
    target.mLayoutDelete = null;
    target.tvCheckDes = null;
  }
}
