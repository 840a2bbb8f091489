/*
 * Shows a two-level category screen: a vertical list of first-level categories and a three-column
 * grid of their second-level entries. initData asks the presenter for first-level data, and
 * onGetCategoryLevelOneData refreshes the list and requests second-level data for the selected
 * entry. Clicking a first-level entry changes the selection and makes the same request.
 * onGetCategoryLevelTwoData then fills the grid and its header ad image. Clicking a grid entry or
 * the search bar opens another screen through ARouter.
 */
package com.pelbelor.dlmall.category;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseFragment;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.category.adapter.CategoryOneLevelAdapter;
import com.pelbelor.dlmall.category.adapter.CategoryTwoLevelAdapter;
import com.pelbelor.dlmall.category.adapter.CustomLinkagePrimaryAdapterConfig;
import com.pelbelor.dlmall.category.adapter.CustomLinkageSecondaryAdapterConfig;
import com.pelbelor.dlmall.category.itf.CategoryFragInterface;
import com.pelbelor.dlmall.category.other.CustomGroupedItem;
import com.pelbelor.dlmall.category.pre.CategoryFragPre;
import com.pelbelor.lib_network.bean.category.CategoryTwoBean;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 分类页：一级、二级分类列表
 */

public class CategoryFragment extends BaseFragment<CategoryFragInterface, CategoryFragPre> implements CategoryFragInterface,
        CustomLinkagePrimaryAdapterConfig.OnPrimaryItemClickListener,
        CustomLinkageSecondaryAdapterConfig.OnSecondaryItemClickListener {
    @BindView(R.id.linkage_layout_recycle_view)
    LinkageRecyclerView mLinkageLayout;
    @BindView(R.id.top_bar_category_frag_search)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout_recycle_level_one)
    RecyclerView mRecycleOne;
    @BindView(R.id.layout_recycle_level_two)
    RecyclerView mRecycleTwo;
    @BindView(R.id.layout_category_frag_search)// 搜索
            LinearLayout mLayoutSearch;
    /**
     * Kept across reloads of first-level data and reset to 0 only when it falls past the end of
     * the new list.
     */
    private int indexCategory = 0;// 分类下标
    private CategoryOneLevelAdapter mAdapter01;
    private CategoryTwoLevelAdapter mAdapter02;
    /**
     * The adapters are given these same list objects, so the callbacks refill them in place (clear
     * then addAll) and then only notify.
     */
    private List<CategoryBean.DataBean> mList01 = new ArrayList<>();// 一级分类
    private List<CategoryTwoBean.DataBean.SecondCategoryListBean> mList02 = new ArrayList<>();// 二级分类
    private List<CustomGroupedItem> mCustomList = new ArrayList<>();
    private final String[] LOCATION = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    // 二级分类头部广告布局控件
    private CategoryTwoBean.DataBean.CategoryAdDetailBean mCategoryAdDetailBean;
    /**
     * Image inside the grid's header view; hidden whenever a second-level response carries no ad
     * detail.
     */
    private ImageView ivHeaderLevel02;

    public static CategoryFragment newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_category_layout;
    }

    @Override
    protected CategoryFragPre createPresenter() {
        return new CategoryFragPre(this);
    }

    @Override
    protected void initView(View rootView) {
        initRecycle01();
        initRecycle02();
    }

    private void initRecycle01() {
        // The adapter starts empty and is then pointed at mList01, so later changes to that list
        // show up after a notify call.
        mAdapter01 = new CategoryOneLevelAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleOne.setLayoutManager(manager);
        mAdapter01.setNewData(mList01);
        mRecycleOne.setAdapter(mAdapter01);
        // Highlights position 0 before any data has arrived, because indexCategory starts at 0.
        mAdapter01.select(indexCategory);
        mAdapter01.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is stored so that a later reload of first-level data keeps this
                // selection; the grid changes only when the second-level response arrives.
                indexCategory = position;
                mAdapter01.select(position);
                CategoryBean.DataBean bean = mAdapter01.getData().get(position);
                mPresenter.getCategoryTwoData(bean.getCategoryId());
            }
        });
    }

    private void initRecycle02() {
        mAdapter02 = new CategoryTwoLevelAdapter(null);
        // The header is inflated without a parent and becomes the adapter's header, so it scrolls
        // above the grid items.
        View headerView = View.inflate(mActivity, R.layout.category_level_two_layout, null);
        ivHeaderLevel02 = headerView.findViewById(R.id.iv_ca_level_two_header_img);
        mAdapter02.setHeaderView(headerView);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        mRecycleTwo.setLayoutManager(manager);
        mAdapter02.setNewData(mList02);
        mRecycleTwo.setAdapter(mAdapter02);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCategoryAdDetailBean == null) {
                    return;
                }

            }
        });
        mAdapter02.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the category products screen with the clicked position as index_category,
                // the item's name as title_name and its parent id as category_id.
                CategoryTwoBean.DataBean.SecondCategoryListBean bean = (CategoryTwoBean.DataBean.SecondCategoryListBean) adapter.getItem(position);
                ARouter.getInstance().build("/app/result_category_products_act_act")
                        .withInt("index_category", position)
                        .withString("title_name", bean.getName())
                        .withString("category_id", bean.getParentId())
                        .navigation();
            }
        });
    }

    @Override
    protected void initDataLazyLoading() {

    }

    @Override
    protected void initData() {
        // The response is handled in onGetCategoryLevelOneData, which also starts the first
        // second-level request.
        mPresenter.getCategoryOneData("0");
    }

    @Override
    protected void initSomeListener() {
        // Tapping the search bar opens the product search screen.
        setClick(mLayoutSearch, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ARouter.getInstance().build("/app/products_search_act").navigation();
            }
        });
    }

    /**
     * Builds 100 demo entries: i = 0, 10, …, 90 become group headers "汽车0" to "汽车9", and every
     * other i is an item in group i/10. For example, i = 23 gives title "标题23" under menu "菜单2",
     * so there are 10 headers and 90 items.
     */
    public List<CustomGroupedItem> getCustomGroupItems() {
        List<CustomGroupedItem> customGroupedItems = new ArrayList<>();

        for (int i = 0; i < 100; i++) {
            if (i % 10 == 0) {
                customGroupedItems.add(new CustomGroupedItem(true, "汽车" + i / 10));
            } else {
                customGroupedItems.add(new CustomGroupedItem(new CustomGroupedItem.ItemInfo("标题" + i, "菜单" + i / 10, "这是内容" + i, "https://img.example/product/babfba33c7d84dfda893df4ec72988a0.png")));
            }
        }
        return customGroupedItems;
    }

    @Override
    public void onGetCategoryLevelOneData(CategoryBean bean) {
        List<CategoryBean.DataBean> data = bean.getData();
        // Only the first entry named "一级弃用" is removed; break ends the loop right away, so a
        // second such entry would stay. The list is edited in place inside the response bean.
        for (int i = 0; i < data.size(); i++) {
            if ("一级弃用".equals(data.get(i).getName())) {
                data.remove(i);
                break;
            }
        }
        mList01.clear();
        mList01.addAll(data);
        // The second-level request reuses the remembered selection, or the first entry when the
        // list no longer holds it; an empty list requests none.
        if (indexCategory >= mList01.size()) {
            indexCategory = 0;
            mAdapter01.select(indexCategory);
        }
        if (!mList01.isEmpty()) {
            mPresenter.getCategoryTwoData(mList01.get(indexCategory).getCategoryId());
        }
        mAdapter01.notifyDataSetChanged();
    }

    @Override
    public void onGetCategoryLevelTwoData(CategoryTwoBean bean) {
        // The grid contents are replaced wholesale, and the header image below is updated from the
        // same response.
        mList02.clear();
        mList02.addAll(bean.getData().getSecondCategoryList());
        mAdapter02.notifyDataSetChanged();
        // Without an ad detail only the image is hidden; the header view itself stays in the grid.
        if (bean.getData().getCategoryAdDetail() == null) {
            ivHeaderLevel02.setVisibility(View.GONE);
        } else {
            ivHeaderLevel02.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().displayImage(ivHeaderLevel02, bean.getData().getCategoryAdDetail().getImage(), 12, true);
        }
        // Stored so that the header's click listener can tell whether an ad is present.
        mCategoryAdDetailBean = bean.getData().getCategoryAdDetail();
    }

    /**
     * No loading indicator is shown by this screen.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    private void initLink() {
        // Fills the linkage view with the demo groups from getCustomGroupItems, with this fragment
        // handling clicks in both columns.
        mLinkageLayout.init(getCustomGroupItems(), new CustomLinkagePrimaryAdapterConfig(this), new CustomLinkageSecondaryAdapterConfig(this));

        // Grid mode is flipped from the view's current state rather than set to a fixed value, so
        // a second call switches it back.
        mLinkageLayout.setGridMode(!mLinkageLayout.isGridMode());
        mLinkageLayout.setPercent(0.35f);
    }

    @Override
    public void onPrimaryItemClick(LinkagePrimaryViewHolder holder, View view, String item) {
        // 如果是多种类型的 item，可根据 holder.getItemType() 的情况，结合实际需求作自定义处理
        ToastUtils.showShort(item);
    }

    /**
     * Shows the clicked item's title, e.g. "标题23".
     */
    @Override
    public void onSecondaryItemClick(LinkageSecondaryViewHolder holder, ViewGroup view, BaseGroupedItem<CustomGroupedItem.ItemInfo> item) {
        // 如果是多种类型的 item，可根据 holder.getItemType() 的情况，结合实际需求作自定义处理
        ToastUtils.showShort(item.info.getTitle());
    }
}
