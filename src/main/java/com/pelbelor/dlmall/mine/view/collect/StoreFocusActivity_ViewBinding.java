/*
 * Binds StoreFocusActivity's three @BindView fields to their views by id and clears them again on
 * unbind.
 */
package com.pelbelor.dlmall.mine.view.collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreFocusActivity_ViewBinding implements Unbinder {
  private StoreFocusActivity target;

  public StoreFocusActivity_ViewBinding(StoreFocusActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StoreFocusActivity_ViewBinding(StoreFocusActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in the message.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_store_focus, "field 'mRecycle'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.store_focus_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fc_store, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoreFocusActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mTopBar = null;
    target.mRefresh = null;
  }
}
