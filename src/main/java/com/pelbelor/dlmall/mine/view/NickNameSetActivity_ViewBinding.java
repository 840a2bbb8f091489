/*
 * Binds NickNameSetActivity's input field and top bar by id and later clears them. A lookup fails
 * if a view is absent or of another class, and unbind may run only once.
 */
package com.pelbelor.dlmall.mine.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.pelbelor.lib_commin_ui.widget.edittext.ClearEditText;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class NickNameSetActivity_ViewBinding implements Unbinder {
  private NickNameSetActivity target;

  public NickNameSetActivity_ViewBinding(NickNameSetActivity target) {
    // Searches the whole window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NickNameSetActivity_ViewBinding(NickNameSetActivity target, View source) {
    this.target = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input_nick_name, "field 'etInput'", ClearEditText.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.nick_name_set_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    NickNameSetActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.mTopBar = null;
  }
}
