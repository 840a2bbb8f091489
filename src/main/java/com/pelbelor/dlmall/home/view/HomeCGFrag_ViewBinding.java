/*
 * Binds the five views of HomeCGFrag by resource id from an inflated layout and clears them again.
 * The constructor assigns each field through Utils.findRequiredViewAsType, which fails when a view
 * is missing or has the wrong type. unbind nulls the same five fields and can run successfully
 * only once.
 */
package com.pelbelor.dlmall.home.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class HomeCGFrag_ViewBinding implements Unbinder {
  private HomeCGFrag target;

  public HomeCGFrag_ViewBinding(HomeCGFrag target, View source) {
    this.target = target;

    // The quoted field names serve only to label the error raised for a missing or mistyped view.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.layout_frag_home_category_tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPageDetailed = Utils.findRequiredViewAsType(source, R.id.view_page_frag_home_category_detailed, "field 'mViewPageDetailed'", QMUIViewPager.class);
    target.mViewPageClassic = Utils.findRequiredViewAsType(source, R.id.view_page_frag_home_classic, "field 'mViewPageClassic'", QMUIViewPager.class);
    target.mTabSegmentClassic = Utils.findRequiredViewAsType(source, R.id.layout_frag_home_classic_tabSegment, "field 'mTabSegmentClassic'", QMUITabSegment.class);
    target.ivHomeCenterImg = Utils.findRequiredViewAsType(source, R.id.iv_home_center_img, "field 'ivHomeCenterImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeCGFrag target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mViewPageDetailed = null;
    target.mViewPageClassic = null;
    target.mTabSegmentClassic = null;
    target.ivHomeCenterImg = null;
  }
}
