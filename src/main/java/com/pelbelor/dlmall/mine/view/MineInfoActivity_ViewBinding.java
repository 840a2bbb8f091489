/*
 * Binds MineInfoActivity's five annotated view fields by id and later clears them. The constructor
 * that takes only the activity searches the activity's window decor view. unbind may run once,
 * after which the fields are null.
 */
package com.pelbelor.dlmall.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // The decor view covers the whole window content, so the required views must already be in the
    // layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the message
    // names the field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mine_info_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mLayoutUpdateHead = Utils.findRequiredViewAsType(source, R.id.layout_update_head, "field 'mLayoutUpdateHead'", RelativeLayout.class);
    target.mLayoutUpdateNickName = Utils.findRequiredViewAsType(source, R.id.layout_update_nick_name, "field 'mLayoutUpdateNickName'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img_min_info, "field 'ivImg'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_mine_info, "field 'tvNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    MineInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLayoutUpdateHead = null;
    target.mLayoutUpdateNickName = null;
    target.ivImg = null;
    target.tvNickName = null;
  }
}
