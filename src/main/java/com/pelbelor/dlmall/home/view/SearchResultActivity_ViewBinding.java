/*
 * Binds SearchResultActivity's view fields by id and clears them again, and ButterKnife.bind in
 * the activity reaches it by its class name. The one-argument constructor searches the window's
 * decor view. The two-argument constructor assigns each field through findRequiredViewAsType,
 * which throws when an id is missing or the view has another type. unbind clears the target
 * reference first, so a second call throws IllegalStateException, and then nulls every bound
 * field.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised if this lookup fails.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_products_search, "field 'tvContent'", TextView.class);
    target.mLayoutSearchContent = Utils.findRequiredViewAsType(source, R.id.layout_home_product_search_content, "field 'mLayoutSearchContent'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar_pro_search_pro, "field 'mTopBar'", QMUITopBarLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_search_home_result, "field 'ivBack'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_search_result_products, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_search_result_products_list, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvSTopBaby = Utils.findRequiredViewAsType(source, R.id.tv_s_top_baby, "field 'tvSTopBaby'", TextView.class);
    target.tvSTopStore = Utils.findRequiredViewAsType(source, R.id.tv_s_top_store, "field 'tvSTopStore'", TextView.class);
    target.tvTabDefault = Utils.findRequiredViewAsType(source, R.id.tv_tab_default_s_header, "field 'tvTabDefault'", TextView.class);
    target.tvTabSales = Utils.findRequiredViewAsType(source, R.id.tv_tab_sales_s_header, "field 'tvTabSales'", TextView.class);
    target.tvTabPrice = Utils.findRequiredViewAsType(source, R.id.tv_tab_price_s_header, "field 'tvTabPrice'", TextView.class);
    target.mLayoutAcSeResultTop = Utils.findRequiredViewAsType(source, R.id.layout_ac_se_result_top, "field 'mLayoutAcSeResultTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tvContent = null;
    target.mLayoutSearchContent = null;
    target.mTopBar = null;
    target.ivBack = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.tvSTopBaby = null;
    target.tvSTopStore = null;
    target.tvTabDefault = null;
    target.tvTabSales = null;
    target.tvTabPrice = null;
    target.mLayoutAcSeResultTop = null;
  }
}
