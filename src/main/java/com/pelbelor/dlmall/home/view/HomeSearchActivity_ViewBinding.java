/*
 * Binds the search activity's views: each field is looked up by id in the given root view and
 * assigned to the activity, and unbind nulls all of them again. The one-argument constructor uses
 * the window's decor view as the root, so it must run after the activity's layout is set.
 */
package com.pelbelor.dlmall.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.pelbelor.lib_commin_ui.widget.edittext.ClearEditText;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // The decor view holds the whole window hierarchy, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not of the expected class,
    // so a layout change that drops or retypes one of these views fails here at bind time.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_search_products, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_search_products_list, "field 'mRefresh'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_products_search, "field 'etSearch'", ClearEditText.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_home_product_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar_pro_search, "field 'mTopBar'", QMUITopBarLayout.class);
    target.ivCleanHistory = Utils.findRequiredViewAsType(source, R.id.iv_clean_history_content_home_search, "field 'ivCleanHistory'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel_home_pro, "field 'tvBack'", TextView.class);
    target.mRecyclerHistory = Utils.findRequiredViewAsType(source, R.id.layout_recycler_history, "field 'mRecyclerHistory'", RecyclerView.class);
    target.mRecyclerHot = Utils.findRequiredViewAsType(source, R.id.layout_recycler_hot, "field 'mRecyclerHot'", RecyclerView.class);
    target.tvTitleHistoryDesc = Utils.findRequiredViewAsType(source, R.id.tv_des_se_history_desc, "field 'tvTitleHistoryDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.etSearch = null;
    target.mLayoutSearch = null;
    target.mTopBar = null;
    target.ivCleanHistory = null;
    target.tvBack = null;
    target.mRecyclerHistory = null;
    target.mRecyclerHot = null;
    target.tvTitleHistoryDesc = null;
  }
}
