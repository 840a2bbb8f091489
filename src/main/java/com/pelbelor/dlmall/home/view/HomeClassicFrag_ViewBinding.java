/*
 * Binds mFloatLayout of HomeClassicFrag to the view with id layout_float_classic and clears it on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.pelbelor.dlmall.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class HomeClassicFrag_ViewBinding implements Unbinder {
  private HomeClassicFrag target;

  public HomeClassicFrag_ViewBinding(HomeClassicFrag target, View source) {
    this.target = target;

    // Fails with the quoted field name when the view is missing or is not a QMUIFloatLayout.
    target.mFloatLayout = Utils.findRequiredViewAsType(source, R.id.layout_float_classic, "field 'mFloatLayout'", QMUIFloatLayout.class);
  }

  @Override
  public void unbind() {
    HomeClassicFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloatLayout = null;
  }
}
