/*
 * Shows the ident2 entries of the cached home data as a horizontally centred grid of
 * icon-and-caption items. initData reads the JSON stored under "de_lian_home_data", parses it into
 * mModelMapData and adds one VerticalItemView per detail entry to the bound float layout. It
 * creates no presenter.
 */
package com.pelbelor.dlmall.home.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseFragment;
import com.pelbelor.dlmall.base.widget.VerticalItemView;
import com.pelbelor.lib_network.bean.home.HomeBean;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.List;

public class HomeClassicFrag extends DLBaseFragment {

    @BindView(R.id.layout_float_classic)
    QMUIFloatLayout mFloatLayout;

    private HomeBean.DataBean.ModelMapBean mModelMapData;

    public static HomeClassicFrag newInstance(String path) {

        Bundle bundle = new Bundle();
        bundle.putString("key", path);
        HomeClassicFrag fragment = new HomeClassicFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_cg_classic_layout;
    }

    @Override
    protected void initView(View v) {

    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected void initData() {
        getDataFromSP();
        // Relies on the data parsed just above; without cached data or its ident2 the grid stays
        // empty. Items are added in the order of the detail list.
        if (mModelMapData == null || mModelMapData.getIdent2() == null) {
            return;
        }
        // An empty list adds no items, but the gravity below is still set.
        List<HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX> detailList = mModelMapData.getIdent2().getDetailList();

        for (int i = 0; i < detailList.size(); i++) {
            addItemToFloatLayout(mFloatLayout, detailList.get(i));
        }
        // Applied after all items are added; it centres the rows horizontally.
        mFloatLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initDataLazyLoading() {

    }

    /**
     * 获取数据
     */
    private void getDataFromSP() {
        String homeData = SPUtils.getInstance().getString("de_lian_home_data");
        try {
            // A parse exception is printed and leaves mModelMapData as it was. That is null on the
            // first call, so initData then returns early.
            mModelMapData = GsonUtils.fromJson(homeData, HomeBean.DataBean.ModelMapBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入图文子项
     *
     * @param floatLayout
     * @param contentBean
     */
    private void addItemToFloatLayout(QMUIFloatLayout floatLayout, HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX contentBean) {
        // Every item is a fixed 60dp square converted to pixels, whatever its caption or image.
        int size = QMUIDisplayHelper.dpToPx(60);
        // The subtitle becomes the caption, and the image value is passed to the item view as it
        // is.
        VerticalItemView itemView = new VerticalItemView(mActivity, contentBean.getSubtitle(), contentBean.getImage());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(size, size);
        floatLayout.addView(itemView, lp);
    }
}
