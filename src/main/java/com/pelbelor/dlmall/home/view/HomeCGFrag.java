/*
 * Category screen of the home page that builds a fixed two-tab classic pager and loads a center
 * image from home data cached in SPUtils under "de_lian_home_data". initView builds the tabs
 * first. initData then parses the cached JSON into mModelMapData and only after that loads the
 * image, so the image step sees the freshly parsed data. Presenter results are only logged.
 */
package com.pelbelor.dlmall.home.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseFragment;
import com.pelbelor.dlmall.home.HomeFragment;
import com.pelbelor.dlmall.home.adapter.HomeCGClassicAdapter;
import com.pelbelor.dlmall.home.adapter.HomeCGDetailAdapter;
import com.pelbelor.dlmall.home.itf.HomeCGFragInterface;
import com.pelbelor.dlmall.home.pre.HomeCGFragPre;
import com.pelbelor.lib_network.bean.home.HomeBean;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class HomeCGFrag extends BaseFragment<HomeCGFragInterface, HomeCGFragPre> implements HomeCGFragInterface {

    @BindView(R.id.layout_frag_home_category_tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.view_page_frag_home_category_detailed)
    QMUIViewPager mViewPageDetailed;
    @BindView(R.id.view_page_frag_home_classic)
    QMUIViewPager mViewPageClassic;
    @BindView(R.id.layout_frag_home_classic_tabSegment)
    QMUITabSegment mTabSegmentClassic;
    @BindView(R.id.iv_home_center_img)
    ImageView ivHomeCenterImg;

    /**
     * Filled by getDataFromSP from the cached JSON; stays null when parsing throws on the first
     * call. initImgUi checks it through HomeFragment.hasCenterImg before use.
     */
    private HomeBean.DataBean.ModelMapBean mModelMapData;

    /**
     * Path stored under "key"; nothing in this class reads it.
     */
    public static HomeCGFrag newInstance(String path) {

        Bundle bundle = new Bundle();
        bundle.putString("key", path);
        HomeCGFrag fragment = new HomeCGFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HomeCGFragPre createPresenter() {
        return new HomeCGFragPre(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_cg_layout;
    }

    @Override
    protected void initView(View v) {
        // The classic tabs have fixed titles, so they can be built during view set-up, before
        // initData has loaded any cached data.
        initTabAndPage1();
    }

    @Override
    protected void initSomeListener() {

    }

    private void initImgUi() {
        // The image stays empty when there is no cached data, no ident4, no ident4 detail entry, or
        // no image in its first entry.
        if (!HomeFragment.hasCenterImg(mModelMapData)) {
            return;
        }
        // Loads the first image of the first ident4 detail entry and relies on the guard above for
        // every step of this chain.
        Glide.with(mActivity).load(mModelMapData.getIdent4().getDetailList().get(0).getImageList().get(0).getImage()).into(ivHomeCenterImg);
    }

    private void initTabAndPage1() {

        // A call made when tabs are already present adds no duplicate tabs or adapter.
        if (mTabSegmentClassic.getTabCount() > 0) {
            return;
        }

        // The same two titles feed both the pager adapter and the tab loop, so pages and tabs
        // match one to one.
        List<String> listCGTitle = new ArrayList<>();
        listCGTitle.add("分类1");
        listCGTitle.add("分类2");

        mViewPageClassic.setAdapter(new HomeCGClassicAdapter(getChildFragmentManager(), listCGTitle));

        // Text sizes of 6sp unselected and 8sp selected, converted to pixels for the current
        // display.
        int normalSize = QMUIDisplayHelper.sp2px(mActivity, 6);
        int selectSize = QMUIDisplayHelper.sp2px(mActivity, 8);

        mViewPageClassic.setCurrentItem(0, false);
        QMUITabBuilder builder = mTabSegmentClassic.tabBuilder();
        for (int i = 0; i < listCGTitle.size(); i++) {
            QMUITab tab = builder.setText(listCGTitle.get(i)).setTextSize(normalSize, selectSize).build(mActivity);
            mTabSegmentClassic.addTab(tab);
        }

        mTabSegmentClassic.setupWithViewPager(mViewPageClassic, false);
    }

    @Override
    protected void initData() {
        // Parsing must come first because initImgUi reads mModelMapData.
        getDataFromSP();
        initImgUi();
    }

    @Override
    protected void initDataLazyLoading() {

    }

    /**
     * 获取首页的数据
     */
    private void getDataFromSP() {
        String homeData = SPUtils.getInstance().getString("de_lian_home_data");
        try {
            // If parsing throws, the exception is printed and mModelMapData keeps its previous
            // value.
            mModelMapData = GsonUtils.fromJson(homeData, HomeBean.DataBean.ModelMapBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化配置分类
     */
    private void initTabAndPage2() {

        // Same duplicate guard as the classic tabs, applied to the detailed segment.
        if (mTabSegment.getTabCount() > 0) {
            return;
        }

        // Two empty titles back the adapter and are indexed by the tab loop below.
        final List<String> listCGTitle = new ArrayList<>();
        listCGTitle.add("");
        listCGTitle.add("");

        mViewPageDetailed.setAdapter(new HomeCGDetailAdapter(getChildFragmentManager(), listCGTitle));

        int normalColor = ContextCompat.getColor(mActivity, R.color.color_333);
        int selectColor = ContextCompat.getColor(mActivity, R.color.color_EC5);
        int normalSize = QMUIDisplayHelper.sp2px(mActivity, 16);
        int selectSize = QMUIDisplayHelper.sp2px(mActivity, 18);

        mViewPageDetailed.setCurrentItem(0, false);
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        // Regular typeface for unselected tabs, bold for the selected one.
        builder.setTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
        // Runs once per ident5 detail entry and reads listCGTitle at the same index. This requires
        // ident5 and its detail list to be non-null and to hold no more entries than the two
        // titles.
        for (int i = 0; i < mModelMapData.getIdent5().getDetailList().size(); i++) {
            QMUITab tab = builder
                    .setText(listCGTitle.get(i)).setColor(normalColor, selectColor)
                    .setSelectedDrawable(null).setNormalDrawable(null)
                    .setTextSize(normalSize, selectSize).build(mActivity);
            mTabSegment.addTab(tab);
        }

        mTabSegment.setupWithViewPager(mViewPageDetailed, false);
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);

        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Switches the pager without animation when a tab is picked.
                mViewPageDetailed.setCurrentItem(index, false);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
                // A double tap clears the count badge shown on that tab.
                mTabSegment.clearSignCountView(index);
            }
        });
    }

    @Override
    public void onGetHomeCGDataSuccess(HomeBean bean) {
        // The presenter result is only logged as JSON under the "分类：" tag; nothing on screen
        // changes.
        LogUtils.json("分类：", bean);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }
}
