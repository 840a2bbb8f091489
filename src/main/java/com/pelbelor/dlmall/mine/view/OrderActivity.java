/*
 * Shows the user's orders as five tabbed pages over a ViewPager, opening on the tab given by the
 * "key_tab_index" extra. The top bar's back button finishes the activity. initTabAndPage builds an
 * OrderPageAdapter from five titles, adds one QMUI tab per title with shared colors and sizes, and
 * links the tab segment to the pager so taps and swipes stay in step. ButterKnife fills the views
 * in onCreate, and the ARouter injector fills tab_index.
 */
package com.pelbelor.dlmall.mine.view;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.pelbelor.dlmall.mine.adapter.OrderPageAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends DLBaseActivity {
    /**
     * The same key the injector reads, so callers that put it in the intent choose the opening
     * tab.
     */
    public static final String KEY_TAB_INDEX = "key_tab_index";
    /**
     * These indices follow the order of the titles added in initTabAndPage, so each one is also a
     * ViewPager position.
     */
    public static final int TAB_INDEX_ALL = 0;
    public static final int TAB_INDEX_WAIT_PAY = 1;
    public static final int TAB_INDEX_WAIT_SEND = 2;
    public static final int TAB_INDEX_WAIT_GET = 3;
    public static final int TAB_INDEX_WAIT_TRADING_SUCCESS = 4;

    /**
     * Not private, so the injector in this package can write it; with no extra it stays 0, the
     * all-orders tab.
     */
    protected int tab_index;

    @BindView(R.id.order_top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout_order_tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.layout_order_contentViewPager)
    ViewPager mViewPager;

    @Override
    protected void initTopBar() {
        mTopBar.setTitle("所有订单");
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initView() {
        initTabAndPage();
    }

    @Override
    protected void initSomeListener() {
    }

    private void initTabAndPage() {
        // If tabs already exist, the method returns, so a repeat call neither adds a second set of
        // five tabs nor replaces the adapter.
        if (mTabSegment.getTabCount() > 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add("全部订单");
        list.add("待付款");
        list.add("待发货");
        list.add("待收货");
        list.add("交易成功");
        // The adapter gets the same title list as the tabs, so page i and tab i describe the same
        // order state.
        OrderPageAdapter mPageAdapter = new OrderPageAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mPageAdapter);
        int normalColor = ColorUtils.getColor(R.color.color_aaa);
        int selectColor = ColorUtils.getColor(R.color.color_EC5);
        int normalTextSize = QMUIDisplayHelper.sp2px(this, 15);
        int selectTextSize = QMUIDisplayHelper.sp2px(this, 15);
        // Jumps straight to the requested page without a scroll animation, before the tabs are
        // linked to the pager.
        mViewPager.setCurrentItem(tab_index, false);
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        for (int i = 0; i < list.size(); i++) {
            mTabSegment.addTab(builder.setText(list.get(i))
                    .setColor(normalColor, selectColor)
                    .setTextSize(normalTextSize, selectTextSize)
                    .build(this));
        }
        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(this, 3),
                false, true));
        // Links tab taps and page swipes; the false flag keeps the tabs built above instead of
        // taking titles from the adapter.
        mTabSegment.setupWithViewPager(mViewPager, false);
        // Fixed mode spreads the five tabs across the full width instead of letting them scroll.
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int index) {
                // Tapping a tab changes the page without animation.
                mViewPager.setCurrentItem(index, false);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
                // A double tap on a tab clears that tab's badge count.
                mTabSegment.clearSignCountView(index);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_layout;
    }

    @Override
    protected boolean isARouterInject() {
        // Returning true marks this activity as one whose extras, here tab_index, come from
        // ARouter injection.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mTopBar, mTabSegment and mViewPager through OrderActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
