/*
 * Connects a HomeFragment's view fields to the views of an inflated home layout and later releases
 * them again. The constructor looks up each view in the given source by its resource id, checks
 * its type and stores it straight into the fragment's field. unbind nulls those same fields. The
 * fragment is kept in target between the two calls, so unbind must follow construction and may run
 * only once.
 */
package com.pelbelor.dlmall.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.home.widget.HomeClassicList;
import com.pelbelor.lib_commin_ui.function.ultraviewpager.DLViewPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private HomeFragment target;

  /**
   * Every lookup is required. If source lacks one of the ids, or the view found there is not of
   * the named class, Butter Knife throws at once instead of leaving the field null, so the layout
   * must contain all of these views.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when a lookup fails.
    target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top_home_list, "field 'ivBackTop'", ImageView.class);
    target.mUltraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'mUltraViewpager'", UltraViewPager.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.mRecycle02 = Utils.findRequiredViewAsType(source, R.id.layout_recycle_category_02, "field 'mRecycle02'", RecyclerView.class);
    target.mIvCenterImg = Utils.findRequiredViewAsType(source, R.id.iv_home_view_center_img, "field 'mIvCenterImg'", ImageView.class);
    target.mRecycle03 = Utils.findRequiredViewAsType(source, R.id.layout_recycle_category_03, "field 'mRecycle03'", RecyclerView.class);
    target.mRecycle06 = Utils.findRequiredViewAsType(source, R.id.layout_recycle_category_06, "field 'mRecycle06'", RecyclerView.class);
    target.mLayoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'mLayoutTopBar'", ConstraintLayout.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_NestedScrollView, "field 'mLayoutScrollView'", NestedScrollView.class);
    target.mRecycleSecondary01 = Utils.findRequiredViewAsType(source, R.id.layout_recycle_secondary01, "field 'mRecycleSecondary01'", RecyclerView.class);
    target.mRecycleSecondary02 = Utils.findRequiredViewAsType(source, R.id.layout_recycle_secondary02, "field 'mRecycleSecondary02'", RecyclerView.class);
    target.mLayoutSecondary = Utils.findRequiredViewAsType(source, R.id.layout_secondary, "field 'mLayoutSecondary'", LinearLayout.class);
    target.mLayoutHomeClassicList = Utils.findRequiredViewAsType(source, R.id.layout_home_classic_list, "field 'mLayoutHomeClassicList'", HomeClassicList.class);
    target.mRecycleHomeStores = Utils.findRequiredViewAsType(source, R.id.layout_recycle_home_stores, "field 'mRecycleHomeStores'", RecyclerView.class);
    target.ivHomeMsg = Utils.findRequiredViewAsType(source, R.id.iv_home_msg_home_frag, "field 'ivHomeMsg'", ImageView.class);
    target.tvShowPickerCity = Utils.findRequiredViewAsType(source, R.id.tv_show_picker_city_home_frag, "field 'tvShowPickerCity'", TextView.class);
    target.mRefreshSecondary02 = Utils.findRequiredViewAsType(source, R.id.layout_refresh_secondary02_products, "field 'mRefreshSecondary02'", SmartRefreshLayout.class);
    target.mRefreshHome = Utils.findRequiredViewAsType(source, R.id.layout_refresh_home_frag, "field 'mRefreshHome'", SmartRefreshLayout.class);
    target.dlViewpager = Utils.findRequiredViewAsType(source, R.id.dl_viewpager, "field 'dlViewpager'", DLViewPage.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local first so the guard and the clearing below can still use it after
    // the field itself has been nulled.
    HomeFragment target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field means the fragment no longer holds references to the views of the
    // layout it was bound to.
    target.ivBackTop = null;
    target.mUltraViewpager = null;
    target.mLayoutSearch = null;
    target.mRecycle02 = null;
    target.mIvCenterImg = null;
    target.mRecycle03 = null;
    target.mRecycle06 = null;
    target.mLayoutTopBar = null;
    target.mLayoutScrollView = null;
    target.mRecycleSecondary01 = null;
    target.mRecycleSecondary02 = null;
    target.mLayoutSecondary = null;
    target.mLayoutHomeClassicList = null;
    target.mRecycleHomeStores = null;
    target.ivHomeMsg = null;
    target.tvShowPickerCity = null;
    target.mRefreshSecondary02 = null;
    target.mRefreshHome = null;
    target.dlViewpager = null;
  }
}
