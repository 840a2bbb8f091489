/*
 * Binds the seven view fields of SetActivity to views found by id and sets them back to null on
 * unbind. Each lookup requires a view of the given type under the source view. ButterKnife throws,
 * with the field name in the message, if a view is absent or of another type. The one-argument
 * constructor searches the whole window, while the two-argument one lets a caller pass a narrower
 * root view.
 */
package com.pelbelor.dlmall.mine.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  public SetActivity_ViewBinding(SetActivity target) {
    // Using the window's decor view as the root means the content must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.layoutSetYhYx = Utils.findRequiredViewAsType(source, R.id.layout_set_yh_yx, "field 'layoutSetYhYx'", RelativeLayout.class);
    target.layoutSetYsZc = Utils.findRequiredViewAsType(source, R.id.layout_set_ys_zc, "field 'layoutSetYsZc'", RelativeLayout.class);
    target.layoutSetAbout = Utils.findRequiredViewAsType(source, R.id.layout_set_about, "field 'layoutSetAbout'", RelativeLayout.class);
    target.tvDesSetAbout = Utils.findRequiredViewAsType(source, R.id.tv_des_set_about, "field 'tvDesSetAbout'", TextView.class);
    target.tvDesSetAboutRight = Utils.findRequiredViewAsType(source, R.id.tv_des_set_about_right, "field 'tvDesSetAboutRight'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.set_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSetYhYx = null;
    target.layoutSetYsZc = null;
    target.layoutSetAbout = null;
    target.tvDesSetAbout = null;
    target.tvDesSetAboutRight = null;
    target.tvLogout = null;
    target.mTopBar = null;
  }
}
