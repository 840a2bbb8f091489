/*
 * Binds CollectProductsAct's three @BindView fields to their views by id and clears them again on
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

public class CollectProductsAct_ViewBinding implements Unbinder {
  private CollectProductsAct target;

  public CollectProductsAct_ViewBinding(CollectProductsAct target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CollectProductsAct_ViewBinding(CollectProductsAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in the message.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_collect_products, "field 'mRecycle'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.collect_products_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_collect_products, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectProductsAct target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mTopBar = null;
    target.mRefresh = null;
  }
}
