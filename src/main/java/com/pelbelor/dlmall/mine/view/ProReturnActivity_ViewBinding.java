/*
 * Binds the three view fields of ProReturnActivity to views found by id, and sets them back to
 * null on unbind. Each lookup requires a view of the given type, and ButterKnife throws, naming
 * the field, if it is absent.
 */
package com.pelbelor.dlmall.mine.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProReturnActivity_ViewBinding implements Unbinder {
  private ProReturnActivity target;

  public ProReturnActivity_ViewBinding(ProReturnActivity target) {
    // With no source view given, lookups search the window's whole decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProReturnActivity_ViewBinding(ProReturnActivity target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_return_act, "field 'mRecycle'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_return_act, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.return_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    ProReturnActivity target = this.target;
    // unbind works only once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefresh = null;
    target.mTopBar = null;
  }
}
