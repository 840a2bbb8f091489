/*
 * Shows the products of one category as swipeable pages under a scrolling tab strip, with one tab
 * per child category. initData asks the presenter for the category list of the incoming
 * categoryId; the reply lands in onGetCategoryLevelOneData, which refills mList and builds the
 * tabs and pager once. The intent extras supply the starting page index, the category id and the
 * first title; selecting a tab afterwards moves the pager and renames the top bar.
 */
package com.pelbelor.dlmall.category.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.category.adapter.CategoryProductsPageAdapter;
import com.pelbelor.dlmall.category.itf.CategoryProductsActInterface;
import com.pelbelor.dlmall.category.pre.CategoryProductsActPre;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class CategoryProductsActivity extends BaseActivity<CategoryProductsActInterface,
        CategoryProductsActPre> implements CategoryProductsActInterface {

    // 分类二级下标
    protected int indexCategory;

    // 分类id
    protected String categoryId;

    // 标题 name
    protected String titleName;

    @BindView(R.id.category_products_top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout_category_products_tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.layout_category_products_contentViewPager)
    ViewPager mViewPager;

    private List<CategoryBean.DataBean> mList = new ArrayList<>();
    private CategoryBean mCategoryBean;

    @Override
    protected CategoryProductsActPre createPresenter() {
        return new CategoryProductsActPre(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getCategoryOneData(categoryId);
    }

    private void initTabAndPage() {
        // Once tabs exist, later replies refill mList but add no tabs and set no new adapter, so
        // tabs are never duplicated.
        if (mTabSegment.getTabCount() > 0) {
            return;
        }
        CategoryProductsPageAdapter pageAdapter = new CategoryProductsPageAdapter(getSupportFragmentManager(), mList);
        mViewPager.setAdapter(pageAdapter);

        int normalColor = ColorUtils.getColor(R.color.color_333);
        int selectColor = ColorUtils.getColor(R.color.color_EC5);
        int textSizeNormal = QMUIDisplayHelper.sp2px(this, 14);
        int textSizeSelected = QMUIDisplayHelper.sp2px(this, 18);

        // Positions the pager on the index from the intent before the tabs are added and linked;
        // ViewPager clamps an index past the last page to the last page.
        mViewPager.setCurrentItem(indexCategory, false);
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        // Tabs are added in mList order, the same list the page adapter received.
        for (int i = 0; i < mList.size(); i++) {
            QMUITab tab = builder.setText(mList.get(i).getName())
                    .setColor(normalColor, selectColor)
                    .setTextSize(textSizeNormal, textSizeSelected)
                    .build(this);
            mTabSegment.addTab(tab);
        }
        // False keeps the tabs built above instead of taking titles from the adapter.
        mTabSegment.setupWithViewPager(mViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Selecting a tab jumps without animation and replaces the intent's title with
                // that category's name, e.g. picking the tab at index 2 shows the name of
                // mList.get(2).
                mViewPager.setCurrentItem(index, false);
                mTopBar.setTitle(mList.get(index).getName());
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
                // A double tap only clears the badge count shown on that tab.
                mTabSegment.clearSignCountView(index);
            }
        });
    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_products;
    }


    @Override
    protected void initTopBar() {
        // titleName comes from the intent and is null when the extra is absent; the back button
        // just finishes the activity.
        mTopBar.setTitle(titleName);
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    private void initCategoryOfSP() {
        String categoryJson = SPUtils.getInstance().getString("dl_xp_category");
        CategoryBean categoryBean;
        try {
            categoryBean = GsonUtils.fromJson(categoryJson, CategoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            categoryBean = null;
        }
        if (categoryBean == null) {
            return;
        }
        mList = categoryBean.getData();
    }

    @Override
    public void onGetCategoryLevelOneData(CategoryBean categoryBean) {
        // Clear then addAll keeps the list object already given to the adapter; a reply with an
        // empty data list builds no tabs, so a later reply can still build them.
        mList.clear();
        mList.addAll(categoryBean.getData());
        initTabAndPage();
    }

    @Override
    public void showLoading(String s) {
        showLoadingDialog(s);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
