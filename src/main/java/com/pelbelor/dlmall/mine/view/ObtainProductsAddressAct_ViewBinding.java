/*
 * Binds ObtainProductsAddressAct's list, top bar, add row and refresh layout by id and later
 * clears them. A lookup fails if a view is absent or of another class, and unbind may run only
 * once.
 */
package com.pelbelor.dlmall.mine.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ObtainProductsAddressAct_ViewBinding implements Unbinder {
  private ObtainProductsAddressAct target;

  public ObtainProductsAddressAct_ViewBinding(ObtainProductsAddressAct target) {
    // Searches the whole window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ObtainProductsAddressAct_ViewBinding(ObtainProductsAddressAct target, View source) {
    this.target = target;

    // Each required lookup throws on a missing id or wrong view class, naming the field in its
    // message.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle_obtain_address, "field 'mRecycle'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.obtain_address_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.layoutAddAddressObtain = Utils.findRequiredViewAsType(source, R.id.layout_add_address_obtain, "field 'layoutAddAddressObtain'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_obtain_add_act, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ObtainProductsAddressAct target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mTopBar = null;
    target.layoutAddAddressObtain = null;
    target.mRefresh = null;
  }
}
