/*
 * Connects AboutActivity's annotated fields to their views and releases them again. The
 * constructor looks each id up in the source view and assigns the result to the matching field.
 * unbind nulls those fields and drops the activity reference, so each binder can be unbound only
 * once.
 */
package com.pelbelor.dlmall.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.pelbelor.lib_commin_ui.widget.image.RadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.tvAboutIvAc = Utils.findRequiredViewAsType(source, R.id.tv_about_iv_ac, "field 'tvAboutIvAc'", RadiusImageView.class);
    target.tvAboutDesBb = Utils.findRequiredViewAsType(source, R.id.tv_about_des_bb, "field 'tvAboutDesBb'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.about_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutIvAc = null;
    target.tvAboutDesBb = null;
    target.mTopBar = null;
  }
}
