/*
 * Connects the activity's top bar, tab strip and pager fields to their views by id and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and each lookup
 * fails with an exception if the id is missing or the view has another type.
 */
package com.pelbelor.dlmall.category.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class CategoryProductsActivity_ViewBinding implements Unbinder {
  private CategoryProductsActivity target;

  public CategoryProductsActivity_ViewBinding(CategoryProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryProductsActivity_ViewBinding(CategoryProductsActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.category_products_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.layout_category_products_tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.layout_category_products_contentViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CategoryProductsActivity target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTabSegment = null;
    target.mViewPager = null;
  }
}
