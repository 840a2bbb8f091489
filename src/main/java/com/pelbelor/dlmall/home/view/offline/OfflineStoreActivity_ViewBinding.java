/*
 * Binds OfflineStoreActivity's three view fields to the views with matching ids, and clears them
 * on unbind. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType throws if an id is missing or is of the wrong type.
 */
package com.pelbelor.dlmall.home.view.offline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfflineStoreActivity_ViewBinding implements Unbinder {
  private OfflineStoreActivity target;

  public OfflineStoreActivity_ViewBinding(OfflineStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineStoreActivity_ViewBinding(OfflineStoreActivity target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_offline_store, "field 'mRecycle'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_offline_store, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.offline_store_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    OfflineStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a second unbind fails at the null check above with
    // IllegalStateException.
    this.target = null;

    target.mRecycle = null;
    target.mRefresh = null;
    target.mTopBar = null;
  }
}
