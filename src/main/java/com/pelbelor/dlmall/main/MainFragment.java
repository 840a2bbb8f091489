/*
 * Home screen fragment. initData asks the presenter for the home page data and for the category
 * list. When home data arrives it is kept in mModelMapData, and initVLayout builds a sectioned
 * list on one VirtualLayoutManager: banner, five-column grid, single image, sticky title strip and
 * a placeholder list. The category reply fills the horizontal classic list behind a leading home
 * entry. Picking a real category hides the sectioned list, and picking the home entry shows it
 * again. Taps in the banner, grid and single image all route through dealWithBannerClick by their
 * type value.
 */
package com.pelbelor.dlmall.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseFragment;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.home.HomeFragment;
import com.pelbelor.dlmall.home.adapter.banner.UltraBannerSimpleAdapter;
import com.pelbelor.dlmall.home.helper.BannerDelegateAdapter;
import com.pelbelor.dlmall.home.helper.SimpleDelegateAdapter;
import com.pelbelor.dlmall.home.helper.SingleDelegateAdapter;
import com.pelbelor.dlmall.home.helper.holder.RecyclerViewHolder;
import com.pelbelor.dlmall.home.widget.HomeClassicList;
import com.pelbelor.dlmall.home.widget.HomeSelectList;
import com.pelbelor.dlmall.main.itf.MainFragmentInterface;
import com.pelbelor.dlmall.main.pre.MainFragmentPre;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.pelbelor.lib_network.bean.home.HomeBean;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own presenter view: createPresenter hands this fragment to MainFragmentPre, whose
 * results come back through the MainFragmentInterface methods below.
 */
public class MainFragment extends BaseFragment<MainFragmentInterface, MainFragmentPre> implements MainFragmentInterface {

    @BindView(R.id.recyclerView_delegate)
    RecyclerView mRecyclerViewDelegate;
    @BindView(R.id.recyclerView_delegate2)
    RecyclerView mRecyclerDelegate2;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.layout_home_classic_list)
    HomeClassicList mLayoutClassicList;
    @BindView(R.id.layout_top_bar)
    ConstraintLayout mLayoutTopBar;

    /**
     * Created in initVLayout on the same layout manager as the RecyclerView. It chains the section
     * adapters into one list.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * The order of adds into this list is the on-screen order of the sections.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new ArrayList<>();

    /**
     * Null until onGetMainDataSuccess runs. The bind methods check it before reading any section
     * data.
     */
    private HomeBean.DataBean.ModelMapBean mModelMapData;

    /**
     * Passes msg into the fragment's arguments under the key "msg".
     */
    public static MainFragment newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main_layout;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected MainFragmentPre createPresenter() {
        return new MainFragmentPre(this);
    }

    /**
     * Must run after mModelMapData is set, because the grid section reads it directly while being
     * built, not at bind time.
     */
    private void initVLayout() {
        mRecyclerViewDelegate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved up, so the top bar gets its image
                // background. Zero or negative dy clears it, since resource 0 removes the
                // background. For example, dy 12 shows the image and dy -5 clears it.
                if (dy > 0) {
                    mLayoutTopBar.setBackgroundResource(R.mipmap.nl_bg_topbar);
                } else {
                    mLayoutTopBar.setBackgroundResource(0);
                }
            }
        });

        mLayoutClassicList.setOnItemClickListener(new HomeClassicList.ClassicItemClickListener() {
            @Override
            public void onItemClickListener(int position, String name, String categoryId, String path) {
                // Position 0 is always the home entry added first in onGetLevelOneCategorySuccess,
                // so only positions above 0 carry a real category id.
                if (position > 0) {
                    mPresenter.getCategoryData(categoryId);
                    mRecyclerViewDelegate.setVisibility(View.GONE);
                    mLayoutTopBar.setBackgroundResource(R.mipmap.nl_bg_topbar);
                } else {
                    mLayoutTopBar.setBackgroundResource(0);
                    mRecyclerViewDelegate.setVisibility(View.VISIBLE);
                    // Returning home jumps to the top, which matches the cleared top bar set just
                    // above.
                    mRecyclerViewDelegate.scrollToPosition(0);
                }
            }
        });

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecyclerViewDelegate.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerViewDelegate.setRecycledViewPool(viewPool);
        // Caps pooled views of view type 0 at 20 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 20);

        // 轮播图
        BannerDelegateAdapter bannerAdapter = new BannerDelegateAdapter(R.layout.include_head_view_banner_layout) {
            @Override
            public void onBindViewHolder(RecyclerViewHolder helper, int position) {
                // The indicator is set up before the null check, so the pager is styled even while
                // no data has arrived.
                UltraViewPager ultraViewPager = helper.findViewById(R.id.layout_ultra_viewpager);
                ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

                // initialize built-in indicator
                ultraViewPager.initIndicator();
                // set style of indicators
                ultraViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                        .setFocusColor(ColorUtils.getColor(R.color.color_fff))
                        .setNormalColor(ColorUtils.getColor(R.color.color_6600))
                        .setMargin(40, 0, 0, 45)
                        .setGravity(Gravity.LEFT | Gravity.BOTTOM)
                        .setIndicatorPadding(20)
                        .setRadius(10)
                        .build();

                // Without data the method returns before the adapter, loop and auto-scroll are
                // set, leaving an empty pager.
                if (mModelMapData == null)
                    return;

                ultraViewPager.setInfiniteLoop(true);
                // Advances the infinitely looping pager every 2000 ms.
                ultraViewPager.setAutoScroll(2000);

                List<HomeBean.DataBean.ModelMapBean.Ident0Bean.DetailListBeanXX> list = mModelMapData.getIdent0().getDetailList();
                UltraBannerSimpleAdapter adapter = new UltraBannerSimpleAdapter(mActivity, list);
                ultraViewPager.setAdapter(adapter);
                adapter.setOnItemClickListener(new UltraBannerSimpleAdapter.OnItemClickListener() {
                    @Override
                    public void onBannerItemClick(int type, String displayId, String displayUrl) {
                        ToastUtils.showShort("你点击了banner", type + "   " + displayId);
                        dealWithBannerClick(type, displayId, displayUrl);
                    }
                });
            }
        };


        // 5格子
        GridLayoutHelper fiveGridHelper = new GridLayoutHelper(5);
        // Five columns with a vertical gap of 10 and no horizontal gap. For example, 12 entries
        // lay out as rows of 5, 5 and 2.
        fiveGridHelper.setVGap(10);
        fiveGridHelper.setHGap(0);

        // The list is taken once, at build time, and handed to the adapter.
        List<HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX> detailList2 = mModelMapData.getIdent2().getDetailList();
        SimpleDelegateAdapter<HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX> fiveGridMenuAdapter = new SimpleDelegateAdapter<HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX>
                (R.layout.adapter_common_grid_item, fiveGridHelper, detailList2) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX item) {
                // A null entry still takes a cell but binds nothing, so it stays blank.
                if (item != null) {
                    ImageView imageView = holder.findViewById(R.id.iv_home_ten_gong_img);
                    ImageLoaderManager.getInstance().displayImage(imageView, item.getImage());
                    holder.text(R.id.tv_home_ten_gong_s, item.getSubtitle());

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Grid taps use the same routing as banner taps, with the entry's own
                            // type, id and address.
                            dealWithBannerClick(item.getType(), item.getDisplayId(), item.getDisplayUrl());
                        }
                    });
                }
            }
        };

        // 单图
        SingleDelegateAdapter splImgAdapter = new SingleDelegateAdapter(R.layout.include_single_img_layout) {
            @Override
            public void onBindViewHolder(RecyclerViewHolder helper, int position) {
                ImageView imageView = helper.findViewById(R.id.iv_adapter_include_center_img);
                // Shows only the first image of the first Ident4 entry, and nothing while either
                // list is missing or empty.
                if (!HomeFragment.hasCenterImg(mModelMapData))
                    return;
                ImageLoaderManager.getInstance().displayImage(imageView, mModelMapData.getIdent4().getDetailList().get(0).getImageList().get(0).getImage());
                // Type and address are read at bind time and kept by the listener. displayId is
                // always sent as an empty string, so a type 7 or 8 tap opens the product list with
                // an empty id.
                int type = mModelMapData.getIdent4().getDetailList().get(0).getImageList().get(0).getType();
                String displayUrl = mModelMapData.getIdent4().getDetailList().get(0).getImageList().get(0).getDisplayUrl();

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealWithBannerClick(type, "", displayUrl);
                    }
                });
            }
        };


        // 标题悬浮
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        // Sticking at the start pins this title strip to the top once the list scrolls past it.
        stickyLayoutHelper.setStickyStart(true);
        SingleDelegateAdapter singleHasTitleAdapter = new SingleDelegateAdapter(R.layout.include_adapter_vlayout_title_item, stickyLayoutHelper) {
            @Override
            public void onBindViewHolder(RecyclerViewHolder helper, int position) {
                HomeSelectList homeSelectList = helper.findView(R.id.layout_HomeSelectList);
                if (mModelMapData == null)
                    return;
                // Refilled from Ident5 on every bind. A tap only toasts the position and does not
                // route.
                homeSelectList.setNewData(mModelMapData.getIdent5().getDetailList());
                homeSelectList.setOnItemClickListener(new HomeSelectList.SelectItemClickListener() {
                    @Override
                    public void onItemClickListener(int position, int type, String displayId) {
                        ToastUtils.showShort(position + "");
                    }
                });
            }
        };

        // 底部列表
        List<AdapterItem> items = new ArrayList<>();
        // Ten placeholder rows, labelled with the literal plus 0 through 9.
        for (int i = 0; i < 10; i++) {
            items.add(new AdapterItem("商品" + i));
        }
        SimpleDelegateAdapter<AdapterItem> listVLayout = new SimpleDelegateAdapter<AdapterItem>(R.layout.adapter_common_grid_item, new LinearLayoutHelper(), items) {

            @Override
            protected void bindData(RecyclerViewHolder holder, int position, AdapterItem item) {
                ImageView imageView = holder.findViewById(R.id.iv_home_ten_gong_img);
                // Every row shows the same fixed image with its item's name beneath.
                ImageLoaderManager.getInstance().displayImage(imageView, "https://img.shop.example/common/3f2ae9d3170e41138ed9e65fd6d6c143.png");
                holder.text(R.id.tv_home_ten_gong_s, item.name);
            }
        };


        // The adapter must share the layout manager given to the RecyclerView, so that each
        // section's layout helper lays out its part.
        mDelegateAdapter = new DelegateAdapter(layoutManager);

        mAdapters.add(bannerAdapter);
        mAdapters.add(fiveGridMenuAdapter);
        mAdapters.add(splImgAdapter);
        mAdapters.add(singleHasTitleAdapter);
        mAdapters.add(listVLayout);

        // The adapter is attached first and filled second. setAdapters takes the five sections in
        // the order they were added.
        mRecyclerViewDelegate.setAdapter(mDelegateAdapter);
        mDelegateAdapter.setAdapters(mAdapters);
    }

    /**
     * 处理点击事件
     *
     * @param type
     * @param displayId
     * @param displayUrl
     */
    private void dealWithBannerClick(int type, String displayId, String displayUrl) {
        // Every tap toasts its type and address first, whatever the type.
        ToastUtils.showShort(type + "   " + displayUrl);
        // Type 2 opens the item's own address in the browser screen; types 7 and 8 open the product
        // list with type and displayId. Other types do nothing beyond the toast above.
        switch (type) {
            case 2: // h5
                startBrowserActivity(0, displayUrl);
                break;
            case 7:
            case 8:
                ARouter.getInstance().build("/app/product_list_act")
                        .withInt("type", type)
                        .withString("displayId", displayId)
                        .navigation();
                break;
        }
    }


    @Override
    protected void initData() {
        // Both requests start together and may return in either order. The home-data callback
        // builds the sectioned list, and the category callback only fills the classic list, so
        // neither waits on the other.
        mPresenter.getMainData();

        mPresenter.getCategoryData("0");
    }

    @Override
    protected void initDataLazyLoading() {

    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onGetMainDataSuccess(HomeBean bean) {
        // Stored before initVLayout, because the section adapters read this field.
        mModelMapData = bean.getData().getModelMap();
        initVLayout();
    }

    @Override
    public void onGetLevelOneCategorySuccess(CategoryBean bean) {
        // The home entry has an empty id and path. It sits at position 0, which the click handler
        // treats as a return home.
        List<HomeClassicList.HomeClassicItem> list = new ArrayList<>();
        list.add(new HomeClassicList.HomeClassicItem("首页", "", ""));
        for (int i = 0; i < bean.getData().size(); i++) {
            // Entries whose name equals this literal are dropped, and later positions shift down.
            // For example, data [A, literal, B] becomes [home, A, B], with B at position 2.
            if (!"一级弃用".equals(bean.getData().get(i).getName())) {
                list.add(new HomeClassicList.HomeClassicItem(bean.getData().get(i).getName(),
                        bean.getData().get(i).getCategoryId(),
                        bean.getData().get(i).getPath()));
            }
        }
        mLayoutClassicList.setNewData(list);
    }

    @Override
    public void onGetLevelTwoCategorySuccess(CategoryBean bean) {

    }

    /**
     * Row model for the placeholder list. The name-only constructor leaves type at 0 and img and
     * categoryId null.
     */
    public static class AdapterItem {
        int type;
        String name;
        String img;
        String categoryId;

        public int getType() {
            return type;
        }

        public String getImg() {
            return img;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public AdapterItem(String name) {
            this.name = name;
        }

        public AdapterItem(int type, String img, String categoryId) {
            this.type = type;
            this.img = img;
            this.categoryId = categoryId;
        }

        public AdapterItem(String name, String img, String categoryId) {
            this.name = name;
            this.img = img;
            this.categoryId = categoryId;
        }

    }
}
