/*
 * Binds StoresActivity's RecyclerView and top bar to their layout ids, and clears them on unbind.
 * The one-argument constructor searches the window decor view, and findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.pelbelor.dlmall.home.view.products;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class StoresActivity_ViewBinding implements Unbinder {
  private StoresActivity target;

  public StoresActivity_ViewBinding(StoresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoresActivity_ViewBinding(StoresActivity target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_common_stores_list, "field 'mRecycle'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.stores_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    StoresActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mTopBar = null;
  }
}
