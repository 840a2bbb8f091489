/*
 * Drives the mall home screen. initView restores the home layout model cached in
 * SharedPreferences, wires every list, pager and refresh control, and starts a location lookup.
 * initData then calls loadHomeData, which asks the presenter for home data and level-one
 * categories. The presenter answers through the onGet*Success callbacks, which refill the backing
 * lists in place and notify their adapters. Selecting a level-one tab other than the first swaps
 * the scrolling home content for a secondary panel with a paged product list. Taps on banners,
 * grid cells and the center image go through dealWithBannerClick, which acts on the item type.
 * Click handlers read mModelMapData, and pageIndex is copied into the presenter before every
 * secondary product request.
 */
package com.pelbelor.dlmall.home;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseFragment;
import com.pelbelor.dlmall.base.helper.map.MapHelper;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.home.adapter.CategorySecondaryAdapter;
import com.pelbelor.dlmall.home.adapter.HomeClaDetailAdapter;
import com.pelbelor.dlmall.home.adapter.HomeClassicAdapter;
import com.pelbelor.dlmall.home.adapter.SecondaryProductsAdapter;
import com.pelbelor.dlmall.home.adapter.UltraPagerAdapter;
import com.pelbelor.dlmall.home.adapter.products.HomeProductsAdapter;
import com.pelbelor.dlmall.home.adapter.products.ProductsCommonAdapter;
import com.pelbelor.dlmall.home.adapter.products.ProductsStoresCommonAdapter;
import com.pelbelor.dlmall.home.decoration.SpacesItemDecoration;
import com.pelbelor.dlmall.home.itf.HomeFragInterface;
import com.pelbelor.dlmall.home.pre.HomeFragPre;
import com.pelbelor.dlmall.home.widget.HomeClassicList;
import com.pelbelor.dlmall.home.widget.HomeClassicSecondaryList;
import com.pelbelor.lib_commin_ui.function.ultraviewpager.DLViewPage;
import com.pelbelor.lib_commin_ui.function.ultraviewpager.DLViewPageModel;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.pelbelor.lib_network.bean.home.HomeBean;
import com.pelbelor.lib_network.bean.home.SecondaryProductsBean;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Acts as both the view half of the presenter contract and the owner of all home UI state; the
 * presenter built by createPresenter calls back into the HomeFragInterface methods below.
 */
public class HomeFragment extends BaseFragment<HomeFragInterface, HomeFragPre> implements HomeFragInterface {

    /**
     * Both location permissions are requested together in toOfflineStore, and the store page opens
     * only when every one of them is granted.
     */
    private final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;//搜索
    @BindView(R.id.iv_home_msg_home_frag)
    ImageView ivHomeMsg;//消息
    @BindView(R.id.tv_show_picker_city_home_frag)
    TextView tvShowPickerCity;//切换城市
    /**
     * locationAddress starts as the location-failed text, and showPickerCity and onPick check for
     * that same text. Each location callback overwrites it with the reported city, which may be
     * empty.
     */
    private String locationAddress = "定位失败", addressAioName;
    private double lat, lng;//纬度，经度
    @BindView(R.id.layout_NestedScrollView)
    NestedScrollView mLayoutScrollView;
    @BindView(R.id.layout_refresh_home_frag)
    SmartRefreshLayout mRefreshHome;
    @BindView(R.id.iv_back_top_home_list)
    ImageView ivBackTop;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager mUltraViewpager;//首页轮播图
    @BindView(R.id.iv_home_view_center_img)
    ImageView mIvCenterImg;//第四个中间大图
    @BindView(R.id.layout_recycle_category_02)
    RecyclerView mRecycle02;
    @BindView(R.id.layout_recycle_category_03)
    RecyclerView mRecycle03;
    @BindView(R.id.layout_recycle_category_06)
    RecyclerView mRecycle06;
    @BindView(R.id.layout_recycle_home_stores)
    RecyclerView mRecycleHomeStores;
    /**
     * The lists declared here are handed to their adapters once in the init methods; later
     * callbacks clear and refill these same list objects and then notify the adapter, so the
     * fields must not be reassigned.
     */
    private List<ProductsListBean.DataBean.ModelListBean.ProductListBean> mListProducts = new ArrayList<>();
    private List<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean> mListStores = new ArrayList<>();
    private List<HomeBean.DataBean.ModelMapBean.Ident5Bean.DetailListBean> mList3 = new ArrayList<>();
    private List<HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX> mList2 = new ArrayList<>();
    private ProductsCommonAdapter mAdapterProducts;//常规商品
    private ProductsStoresCommonAdapter mAdapterStores;//门店
    /**
     * This adapter, not mAdapterProducts, is attached to mRecycle06 and receives the product
     * results and item clicks.
     */
    private HomeProductsAdapter mAdapterProducts2;//常规商品
    private HomeClaDetailAdapter mAdapter03;
    private HomeClassicAdapter mAdapter02;
    @BindView(R.id.layout_home_classic_list)
    HomeClassicList mLayoutHomeClassicList;
    @BindView(R.id.layout_recycle_secondary02)
    RecyclerView mRecycleSecondary02;
    private CategorySecondaryAdapter mAdapterSecondary;
    @BindView(R.id.layout_top_bar)
    ConstraintLayout mLayoutTopBar;
    private SecondaryProductsAdapter mAdapterSecondaryProduct;
    /**
     * Current page of the secondary product list. It is reset to 1 for a new category or a
     * pull-to-refresh, incremented on load-more, copied to the presenter before each request, and
     * read by onGetSecondaryProductSuccess to choose between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Total item count from the latest secondary product response; load-more stops once the list
     * holds this many items.
     */
    private int mListTotalNumber;//总数
    @BindView(R.id.layout_refresh_secondary02_products)
    SmartRefreshLayout mRefreshSecondary02;
    @BindView(R.id.layout_secondary)
    LinearLayout mLayoutSecondary;
    /**
     * Path of the level-one category the secondary panel is showing, reused by pull-to-refresh and
     * load-more so they page the same category.
     */
    private String pathOfSecondary02;
    @BindView(R.id.layout_recycle_secondary01)
    RecyclerView mRecycleSecondary01;
    private HomeClassicSecondaryList homeClassicSecondaryList;
    /**
     * SharedPreferences key for the home model JSON, written by saveToSp and read by getDataFromSp
     * on the next initView.
     */
    private final String HOME_BEAN_DATA = GlobalConstants.DL_HOME_DATA;
    /**
     * SharedPreferences key under which onGetHomeCategorySuccess stores the level-one categories,
     * with a home entry first.
     */
    private final String CATEGORY_BEAN_LEVEL_ONE = "CategoryBean_dl_one";
    /**
     * Home layout model. It is null until either the cache or the network supplies one, and the
     * click handlers read its ident sections directly.
     */
    private HomeBean.DataBean.ModelMapBean mModelMapData;
    /**
     * Level-one tab entries: index 0 is always the home entry with an empty category id, and the
     * real categories follow in server order minus the deprecated one. changeLevelOneCategory
     * searches this list by id.
     */
    private List<HomeClassicList.HomeClassicItem> mClassicItemList = new ArrayList<>();
    private List<CategoryBean.DataBean> mListCategory02 = new ArrayList<>();//二级类目
    @BindView(R.id.dl_viewpager)
    DLViewPage dlViewpager;
    private List<SecondaryProductsBean.DataBean.ProductListBean> mListSecondaryProducts = new ArrayList<>();//二级类目常规商品
    private QMUIPopup mNormalPopup;
    /**
     * Tab position minus one, which is the index among the real categories without the home entry;
     * for example, tapping tab 3 stores 2.
     */
    private int indexCategory = 0;
    private UltraPagerAdapter mAdapterBanner;
    private List<HomeBean.DataBean.ModelMapBean.Ident0Bean.DetailListBeanXX> mListBanner = new ArrayList<>();

    public HomeFragment() {
    }

    /**
     * Puts the message into the arguments under the key "msg" so it survives fragment re-creation.
     */
    public static HomeFragment newInstance(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_layout;
    }

    @Override
    protected void initDataLazyLoading() {

    }

    @Override
    protected HomeFragPre createPresenter() {
        return new HomeFragPre(this);
    }

    /**
     * The cache is read before any list is wired, so mModelMapData is usable by click handlers
     * before the first network response arrives. initRecycle01 also registers the secondary
     * panel's refresh listeners.
     */
    @Override
    protected void initView(View view) {
        getDataFromSp();
        initDLViewPage();
        initSearchLayout();
        initRecycle01();
        initRecycle02();
        initRecycle03();
        initRecycle06();
        initCategory02Recycle();
        initSecondaryProductsRecycle();
        initLocation();
        initRefreshHome();
    }

    private void initDLViewPage() {
        // Clicks on the pager are handled like the other home entries, always with status 1.
        dlViewpager.setOnItemClickListener(new DLViewPage.OnItemClickListener() {
            @Override
            public void onBannerItemClick(DLViewPageModel model) {
                dealWithBannerClick(model.getType(), model.getDisplayId(), model.getDisplayUrl(), 1);
            }
        });
    }

    private void initRefreshHome() {
        mRefreshHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed after a fixed delay rather than when the requests finish;
                // the new data appears through the presenter callbacks.
                mRefreshHome.finishRefresh(1000);
                loadHomeData();
            }
        });
    }

    /**
     * 加载home相关数据
     */
    private void loadHomeData() {
        // Level-one categories are requested with "0", the parent id onGetHomeCategorySuccess uses
        // to tell them apart from secondary ones.
        mPresenter.getHomeData();
        mPresenter.getCategoryData("0");//一级分类
    }

    /**
     * 获取用户当前位置
     */
    private void initLocation() {
        // Stores coordinates, city and AOI name from each fix, but replaces the city label only
        // when a city name came back, so an empty city keeps the current label.
        MapHelper.getInstance().getLocation(new MapHelper.MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
                //获取定位的数据
                locationAddress = amapLocation.getCity();
                addressAioName = amapLocation.getAoiName();
                if (!TextUtils.isEmpty(locationAddress)) {
                    tvShowPickerCity.setText(locationAddress);
                }
            }
        });//MapHelper获取当前位置
    }

    private void getDataFromSp() {
        // Reads the model cached by saveToSp. Any exception thrown while parsing is caught, which
        // leaves mModelMapData null.
        String homeString = SPUtils.getInstance().getString(HOME_BEAN_DATA);
        HomeBean.DataBean.ModelMapBean modelMapBean = null;
        try {
            modelMapBean = GsonUtils.fromJson(homeString, HomeBean.DataBean.ModelMapBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModelMapData = modelMapBean;
    }

    private void initBannerAdapter() {
        // Binds the UltraViewPager to mListBanner; clicks go to dealWithBannerClick with status 1.
        mAdapterBanner = new UltraPagerAdapter(mActivity, mListBanner);
        mAdapterBanner.setOnItemClickListener(new UltraPagerAdapter.OnItemClickListener() {
            @Override
            public void onBannerItemClick(HomeBean.DataBean.ModelMapBean.Ident0Bean.DetailListBeanXX banner) {
                dealWithBannerClick(banner.getType(), banner.getDisplayId(), banner.getDisplayUrl(), 1);
            }
        });
        mUltraViewpager.setAdapter(mAdapterBanner);
    }

    /**
     * Recycle-6
     */
    private void initRecycle06() {
        // Products show in a two-column grid, while stores use a separate vertical list in
        // mRecycleHomeStores; the product and store callbacks make one of the two visible and hide
        // the other.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mRecycle06.setLayoutManager(layoutManager);
        mAdapterProducts = new ProductsCommonAdapter(null);
        mAdapterProducts2 = new HomeProductsAdapter(null);
        mRecycle06.setAdapter(mAdapterProducts2);
        mRecycleHomeStores.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapterStores = new ProductsStoresCommonAdapter(mActivity, null);
        mRecycleHomeStores.setAdapter(mAdapterStores);
        mAdapterStores.setNewData(mListStores);
        mAdapterProducts2.setNewData(mListProducts);
        mAdapterProducts2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the product detail page, passing the product's store ident as C together
                // with the product id.
                ProductsListBean.DataBean.ModelListBean.ProductListBean productListBean = (ProductsListBean.DataBean.ModelListBean.ProductListBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                model.setC(productListBean.getIdent());
                model.setProductId(productListBean.getProductId());
                model.setMode(0);//商品详情
                model.setWebPath("https://mall.shop.example/pages/commodity/appDetails");
                startH5(model);
            }
        });

        //门店
        mAdapterStores.addChildClickViewIds(R.id.tv_store_go_enter_item_s);
        // Only the enter-store view registered just above triggers this; it opens the store page
        // with the store ident alone.
        mAdapterStores.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean storeDetailsBean = (ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                model.setC(storeDetailsBean.getIdent());
                model.setMode(0);//门店
                model.setWebPath("https://mall.shop.example/pages/mall/mallindex/appMallIndex");
                startH5(model);
            }
        });

        // Products shown inside a store card open the product detail page using the ident and
        // product id supplied by the adapter.
        mAdapterStores.setOnStoresItemProductsClickListener(new ProductsStoresCommonAdapter.CommonStoresProductsClickListener() {
            @Override
            public void setOnItemProductsClick(String ident, String productId) {
                H5ParamsModel model = new H5ParamsModel();
                model.setC(ident);
                model.setProductId(productId);
                model.setMode(0);//商品详情
                model.setWebPath("https://mall.shop.example/pages/commodity/appDetails");
                startH5(model);
            }
        });
    }

    /**
     * Recycle-3
     */
    private void initRecycle03() {
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        stickyLayoutHelper.setStickyStart(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // A horizontal strip of the ident5 detail entries, which act as tabs for the product or
        // store list below.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecycle03.setLayoutManager(layoutManager);
        mAdapter03 = new HomeClaDetailAdapter(null);
        mAdapter03.setNewData(mList3);
        mRecycle03.setAdapter(mAdapter03);
        mRecycle03.setNestedScrollingEnabled(false);
        mRecycle03.setHasFixedSize(true);
        // Marks the first tab as selected, matching onGetHomeDataSuccess, which loads the list for
        // entry 0.
        mAdapter03.select(0);
        mAdapter03.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mAdapter03.select(position);
                // The position indexes mModelMapData's ident5 list directly, which lines up with
                // the adapter only because initAdapterData3 copies that same list into mList3 in
                // order.
                mPresenter.getHomeProductsData(mModelMapData.getIdent5().getDetailList().get(position).getType(), mModelMapData.getIdent5().getDetailList().get(position).getDisplayId());
            }
        });
    }

    /**
     * Recycle-2
     */
    private void initRecycle02() {
        // Five-column grid of the ident2 entries; each tap goes through dealWithBannerClick with
        // status 1.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 5);
        mRecycle02.setLayoutManager(layoutManager);
        mAdapter02 = new HomeClassicAdapter(null);
        mRecycle02.setAdapter(mAdapter02);
        mRecycle02.setNestedScrollingEnabled(false);
        mRecycle02.setHasFixedSize(true);
        mAdapter02.setNewData(mList2);
        mAdapter02.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeBean.DataBean.ModelMapBean.Ident2Bean.DetailListBeanXXX banner = mAdapter02.getData().get(position);
                dealWithBannerClick(banner.getType(), banner.getDisplayId(), banner.getDisplayUrl(), 1);
            }
        });
    }

    /**
     * 监听 提交适配器  分类数据（start）
     */
    private void initRecycle01() {
        mLayoutHomeClassicList.setOnItemClickListener(new HomeClassicList.ClassicItemClickListener() {
            @Override
            public void onItemClickListener(int position, String name, String categoryId, String path) {
                // Position 0 is the home entry added first in onGetHomeCategorySuccess. Any other
                // tab requests that category's children by id, loads its products by path, and
                // swaps the scroll view for the secondary panel.
                if (position > 0) {
                    mPresenter.getCategoryData(categoryId);
                    mRefreshSecondary02.setVisibility(View.VISIBLE);
                    loadSecondaryProductsData(path);
                    indexCategory = position - 1;
                    mLayoutScrollView.setVisibility(View.GONE);
                    mLayoutTopBar.setBackgroundResource(R.mipmap.nl_bg_topbar);
                    mLayoutSecondary.setVisibility(View.VISIBLE);
                } else {
                    // Returning to the home tab hides the secondary panel, clears the top bar
                    // background, and shows the scroll view from its top, where the scroll
                    // listener keeps the background cleared.
                    mRefreshSecondary02.setVisibility(View.GONE);
                    mLayoutTopBar.setBackgroundResource(0);
                    mLayoutScrollView.setVisibility(View.VISIBLE);
                    mLayoutSecondary.setVisibility(View.GONE);
                    mLayoutScrollView.scrollTo(0, 0);
                }
            }
        });
        initRefresh01();
    }

    /**
     * 二级类目
     */
    private void loadSecondaryProductsData(String path) {
        // Any new category restarts paging at page 1, so its response replaces the list rather
        // than appending to the previous category's items, and clears the previous category's
        // no-more-data state, so the new one pages to its own total.
        pageIndex = 1;
        mPresenter.setPageIndex(pageIndex);
        mRefreshSecondary02.setNoMoreData(false);
        mPresenter.getSecondaryProductsData(path);
        // The path is stored after the request has been sent; later refresh and load-more calls
        // reuse it.
        pathOfSecondary02 = path;
    }

    private void initRefresh01() {
        mRefreshSecondary02.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so onGetSecondaryProductSuccess replaces the list
                // instead of appending to it.
                pageIndex = 1;
                mPresenter.setPageIndex(pageIndex);
                mPresenter.getSecondaryProductsData(pathOfSecondary02);
            }
        });
        mRefreshSecondary02.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With 20 items loaded and a total of 20, this stops without a request and marks
                // no more data; with 20 of 45 loaded, page 2 is requested next.
                if (mListSecondaryProducts.size() >= mListTotalNumber) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                pageIndex++;
                mPresenter.setPageIndex(pageIndex);
                mPresenter.getSecondaryProductsData(pathOfSecondary02);
            }
        });
    }

    private void initULViewPage() {
        // Sets up a horizontal UltraViewPager indicator, placed at the bottom left with fixed
        // colors, margins, padding and radius.
        mUltraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        //initIndicator 之后可以通过 getIndicator 方法获得指示器（UltraViewPagerIndicator）对象
        mUltraViewpager.initIndicator();
        mUltraViewpager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(ColorUtils.getColor(R.color.color_fff))
                .setNormalColor(ColorUtils.getColor(R.color.color_6600))
                .setMargin(40, 0, 0, 45)
                .setGravity(Gravity.LEFT | Gravity.BOTTOM)
                .setIndicatorPadding(20)
                .setRadius(10)
                .build();
    }

    private void refreshBannerAdapter() {
        // Copies the ident0 entries into the list shared with mAdapterBanner and redraws it.
        mListBanner.clear();
        mListBanner.addAll(mModelMapData.getIdent0().getDetailList());
        mAdapterBanner.notifyDataSetChanged();
    }

    @Override
    protected void initSomeListener() {
        setClick(mLayoutSearch, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The search bar only navigates to the product search screen through its ARouter
                // route.
                ARouter.getInstance()
                        .build("/app/products_search_act")
                        .navigation();
            }
        });
        mLayoutScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            int h = ConvertUtils.dp2px(170);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The top bar gets its background image as soon as the content scrolls away from
                // the top and loses it again at the top.
                if (scrollY > 0) {
                    mLayoutTopBar.setBackgroundResource(R.mipmap.nl_bg_topbar);
                } else {
                    mLayoutTopBar.setBackgroundResource(0);
                }
            }
        });
        setClick(mIvCenterImg, new Action1<Void>() {
            @Override
            public void call(Void v) {
                // Only the first image of the first detail item is used, matching the image that
                // initCenterImg loads; without it (no home data yet) the tap does nothing.
                if (!hasCenterImg(mModelMapData)) {
                    return;
                }
                HomeBean.DataBean.ModelMapBean.Ident4Bean.DetailListBeanX.ImageListBean imageBean = mModelMapData.getIdent4().getDetailList().get(0).getImageList().get(0);
                HomeBean.DataBean.ModelMapBean.Ident4Bean ident4Bean = mModelMapData.getIdent4();
                // Reads the ident4 status and its start and end times; the status is passed on to
                // dealWithBannerClick, whereas the other entry points pass 1.
                int status = ident4Bean.getStatus();
                long startTime = TimeUtils.string2Millis(ident4Bean.getStartTime());
                long endTime = TimeUtils.string2Millis(ident4Bean.getEndTime());
                long currentTime = System.currentTimeMillis();
                // An activity that starts later than now shows the not-started toast, and one that
                // ended earlier than now shows the ended toast; only a current activity proceeds
                // to the click handling.
                if (startTime > currentTime) {
                    showToast("活动未开始");
                    return;
                }
                if (endTime < currentTime) {
                    showToast("活动已结束");
                    return;
                }

                dealWithBannerClick(imageBean.getType(), imageBean.getDisplayId(), imageBean.getDisplayUrl(), status);
            }
        });
        setClick(ivHomeMsg, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The message list opens only when isLogin() returns true.
                if (isLogin()) {
                    ARouter.getInstance()
                            .build("/app/result_msg_list_act")
                            .navigation();
                }
            }
        });
        setClick(tvShowPickerCity, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showPickerCity();
            }
        });
    }

    private void showPickerCity() {
        // Fixed hot cities shown at the top of the picker; each entry carries a name, a province
        // and a code.
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        hotCities.add(new HotCity("重庆", "重庆", ""));

        // Starts a fresh location lookup that updates the location fields, but the picker below
        // reads locationAddress at the moment it is built and uses whatever value the field holds
        // then.
        MapHelper.getInstance().getLocation(new MapHelper.MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
                //获取定位的数据
                locationAddress = amapLocation.getCity();
                addressAioName = amapLocation.getAoiName();
            }
        });//MapHelper获取当前位置

        CityPicker.from(mActivity)
                //启用动画效果
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(new LocatedCity(TextUtils.isEmpty(locationAddress) ? "定位失败" : locationAddress, "浙江", "101210101"))
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Choosing the located entry while it still reads as failed shows a toast
                        // and keeps the current label; any other pick replaces the label text.
                        if ("定位失败".equals(data.getName())) {
                            showToast("定位失败，请手动选择城市");
                            return;
                        }
                        tvShowPickerCity.setText(data.getName());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("取消选择");
                    }

                    @Override
                    public void onLocate() {
                    }
                })
                .show();
    }

    @Override
    protected void initData() {
        // Network loading starts here, after initView has wired the lists that the callbacks
        // refill.
        loadHomeData();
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
    public void onGetHomeDataSuccess(HomeBean homeBean) {
        // Replaces any cached model. The banners are built from it, the whole model is saved for
        // the next launch, then the center image and both grids are filled.
        mModelMapData = homeBean.getData().getModelMap();
        initBannerPagerData();
        saveToSp();
        initCenterImg();
        initAdapterData2();
        initAdapterData3();
        // Loads the product or store list for ident5 entry 0, which the tab strip already shows as
        // selected.
        mPresenter.getHomeProductsData(mModelMapData.getIdent5().getDetailList().get(0).getType(), mModelMapData.getIdent5().getDetailList().get(0).getDisplayId());
    }

    @Override
    public void onGetHomeCategorySuccess(String parentId, CategoryBean categoryBean) {
        // Parent id "0" is the level-one request sent by loadHomeData; any other id is a level-one
        // category, and its result fills the secondary lists.
        if ("0".equals(parentId)) {
            mClassicItemList.clear();
            mClassicItemList.add(new HomeClassicList.HomeClassicItem(getString(R.string.home_page), "", ""));
            // Every category named like the deprecated level-one string is left out of the tabs;
            // each remaining one keeps its name, id and path.
            for (int i = 0; i < categoryBean.getData().size(); i++) {
                if (!getString(R.string.one_level_deprecated).equals(categoryBean.getData().get(i).getName())) {
                    mClassicItemList.add(new HomeClassicList.HomeClassicItem(categoryBean.getData().get(i).getName(),
                            categoryBean.getData().get(i).getCategoryId(),
                            categoryBean.getData().get(i).getPath()));
                }
            }
            mLayoutHomeClassicList.setNewData(mClassicItemList);

            // Builds a separate list for the cache, with a home entry first. For example, a server
            // list [A, deprecated, B] is stored as [home, A, B]. The loop removes only the first
            // entry with the deprecated name.
            List<CategoryBean.DataBean> categoryListData = new ArrayList<>();
            categoryListData.add(new CategoryBean.DataBean(getString(R.string.home_page), "", ""));
            categoryListData.addAll(categoryBean.getData());
            for (int j = 0; j < categoryListData.size(); j++) {
                if (getString(R.string.one_level_deprecated).equals(categoryListData.get(j).getName())) {//移除废弃展示数据
                    categoryListData.remove(j);
                    break;
                }
            }
            // The response object is rewritten only after the tab list was built from its original
            // data, so the tabs are not affected.
            categoryBean.setData(categoryListData);
            String categoryStr = GsonUtils.toJson(categoryBean);
            SPUtils.getInstance().put(CATEGORY_BEAN_LEVEL_ONE, categoryStr);
        } else {
            // Child categories of the selected tab feed both the five-column grid and the header
            // list above the secondary products.
            mListCategory02.clear();
            mListCategory02.addAll(categoryBean.getData());
            mAdapterSecondary.notifyDataSetChanged();
            homeClassicSecondaryList.setNewData(categoryBean.getData());
        }
    }

    /**
     * 二级类目 常规商品列表
     */
    @Override
    public void onGetSecondaryProductSuccess(SecondaryProductsBean bean) {
        // Either a refresh or a load-more may be pending, so both are finished before the new data
        // is applied.
        mRefreshSecondary02.finishLoadMore();
        mRefreshSecondary02.finishRefresh();
        // The total is kept for the load-more check. On page 1, a total of 0 empties the list and
        // disables load-more, and any other total replaces the list, re-enables load-more and
        // scrolls back to the top. Later pages append.
        int total = mListTotalNumber = bean.getData().getTotal();
        if (pageIndex == 1) {
            if (total == 0) {
                mListSecondaryProducts.clear();
                mRefreshSecondary02.setEnableLoadMore(false);
            } else {
                mRefreshSecondary02.setEnableLoadMore(true);
                mListSecondaryProducts.clear();
                mListSecondaryProducts.addAll(bean.getData().getProductList());
                mRecycleSecondary02.smoothScrollToPosition(0);
            }
        } else {
            mListSecondaryProducts.addAll(bean.getData().getProductList());
        }
        mAdapterSecondaryProduct.notifyDataSetChanged();
    }

    @Override
    public void onGetHomeStoresSuccess(List<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean> list) {
        // Store results show the store list and hide the product grid.
        mRecycle06.setVisibility(View.GONE);
        mRecycleHomeStores.setVisibility(View.VISIBLE);
        mListStores.clear();
        mListStores.addAll(list);
        mAdapterStores.notifyDataSetChanged();
    }

    @Override
    public void onGetHomeProductsSuccess(List<ProductsListBean.DataBean.ModelListBean.ProductListBean> list) {
        // Product results show the product grid and hide the store list, replacing the previous
        // items.
        mRecycleHomeStores.setVisibility(View.GONE);
        mRecycle06.setVisibility(View.VISIBLE);
        mListProducts.clear();
        mListProducts.addAll(list);
        mAdapterProducts2.notifyDataSetChanged();
    }

    @Override
    public void onStoreInfoIdentSuccess(String productId, String ident) {
        // Answers the store ident lookup started for type 1 entries in dealWithBannerClick, and
        // opens the product detail page with the product id and its store ident.
        H5ParamsModel model = new H5ParamsModel();
        model.setC(ident);
        model.setProductId(productId);
        model.setMode(0);//商品详情
        model.setWebPath("https://mall.shop.example/pages/commodity/appDetails");
        startH5(model);
    }

    private void initAdapterData3() {
        // Mirrors ident5's detail list into the tab strip, in the same order the tab click handler
        // relies on.
        mList3.clear();
        mList3.addAll(mModelMapData.getIdent5().getDetailList());
        mAdapter03.notifyDataSetChanged();
    }

    /** Whether the home data holds detail item 0 of ident4 with its image 0. */
    public static boolean hasCenterImg(HomeBean.DataBean.ModelMapBean modelMapData) {
        // Each check guards the call after it, so the later get(0) calls cannot fail; for example,
        // an ident4 with an empty detail list returns false.
        return modelMapData != null && modelMapData.getIdent4() != null && modelMapData.getIdent4().getDetailList() != null
                && !modelMapData.getIdent4().getDetailList().isEmpty() && modelMapData.getIdent4().getDetailList().get(0).getImageList() != null
                && !modelMapData.getIdent4().getDetailList().get(0).getImageList().isEmpty();
    }

    private void initCenterImg() {
        if (!hasCenterImg(mModelMapData)) {
            return;
        }
        // Glide loads the same first image of the first detail entry that the center image click
        // handler acts on.
        Glide.with(mActivity).load(mModelMapData.getIdent4().getDetailList().get(0).getImageList().get(0).getImage()).into(mIvCenterImg);
    }

    private void initAdapterData2() {
        // Mirrors ident2's detail list into the five-column grid.
        mList2.clear();
        mList2.addAll(mModelMapData.getIdent2().getDetailList());
        mAdapter02.notifyDataSetChanged();
    }

    private void saveToSp() {
        // Serializes the whole model so that getDataFromSp can restore it on the next initView.
        String homeString = GsonUtils.toJson(mModelMapData);
        SPUtils.getInstance().put(HOME_BEAN_DATA, homeString);
    }

    /**
     * 二级分类
     */
    private void initCategory02Recycle() {
        // Five-column grid of the selected tab's child categories, backed by mListCategory02.
        mAdapterSecondary = new CategorySecondaryAdapter(null);
        mRecycleSecondary01.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRecycleSecondary01.setAdapter(mAdapterSecondary);
        mAdapterSecondary.setNewData(mListCategory02);
        mAdapterSecondary.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    private void initSecondaryProductsRecycle() {
        mAdapterSecondaryProduct = new SecondaryProductsAdapter(null);
        homeClassicSecondaryList = new HomeClassicSecondaryList(mActivity);
        View headView = View.inflate(mActivity, R.layout.header_home_classic_secondary_layout, null);
        // Replaces the instance created above with the list inside the inflated header; this
        // header instance is the one onGetHomeCategorySuccess fills.
        homeClassicSecondaryList = headView.findViewById(R.id.layout_home_classic_secondary_list);
        mAdapterSecondaryProduct.setHeaderView(headView);
        homeClassicSecondaryList.setOnItemClickListener(new HomeClassicSecondaryList.ClassicSecondaryItemClickListener() {
            @Override
            public void onItemClickListener(int index, CategoryBean.DataBean dataBean) {
                // Opens the category products screen with the tapped index and name, and with the
                // tapped category's parent id as the category_id extra.
                ARouter.getInstance()
                        .build("/app/result_category_products_act_act")
                        .withInt("index_category", index)
                        .withString("title_name", dataBean.getName())
                        .withString("category_id", dataBean.getParentId())
                        .navigation();
            }
        });
        mRecycleSecondary02.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The count check keeps a repeat call from stacking a second spacing decoration.
        if (mRecycleSecondary02.getItemDecorationCount() == 0) {
            mRecycleSecondary02.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(15), 0));
        }
        mRecycleSecondary02.setAdapter(mAdapterSecondaryProduct);
        mAdapterSecondaryProduct.setNewData(mListSecondaryProducts);
        mAdapterSecondaryProduct.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the product detail page for the tapped secondary product.
                SecondaryProductsBean.DataBean.ProductListBean bean = (SecondaryProductsBean.DataBean.ProductListBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                model.setC(bean.getIdent());//门店ident
                model.setProductId(bean.getProductId());//商品ID
                model.setMode(0);//商品详情
                model.setWebPath("https://mall.shop.example/pages/commodity/appDetails");
                startH5(model);
            }
        });
    }

    /**
     * 首页轮播图
     */
    private void initBannerPagerData() {
        // Without banner data nothing changes, and the pager keeps any earlier content.
        if (mModelMapData == null || mModelMapData.getIdent0() == null || mModelMapData.getIdent0().getDetailList() == null)
            return;
        mListBanner.clear();
        mListBanner.addAll(mModelMapData.getIdent0().getDetailList());
        List<DLViewPageModel> list = new ArrayList<>();
        // Copies the id, image, type, URL and status of each banner into the pager's own model.
        for (int i = 0; i < mListBanner.size(); i++) {
            DLViewPageModel model = new DLViewPageModel();
            model.setDisplayId(mListBanner.get(i).getDisplayId());
            model.setImage(mListBanner.get(i).getImage());
            model.setType(mListBanner.get(i).getType());
            model.setDisplayUrl(mListBanner.get(i).getDisplayUrl());
            model.setStatus(mListBanner.get(i).getStatus());
            list.add(model);
        }
        // The pager receives the list, builds its adapter, and is then told to redraw with the
        // same list.
        dlViewpager.setNewData(list);
        dlViewpager.initAdapter();
        dlViewpager.notifyDataSetChangedOfAdapter(list);
    }

    /**
     * 首页顶部Banner事件处理 | 首页头部四宫格点击处理 | 首页大图处理
     */
    private void dealWithBannerClick(int type, String displayId, String displayUrl, int status) {
        // Routes an entry by type. Type 1 looks up the product's store ident, whose answer arrives
        // in onStoreInfoIdentSuccess. Type 2 opens displayUrl, 3 selects a level-one tab, 7 and 8
        // open the store and product list screens, 9 posts a tab-change event, and 888 opens
        // offline stores. Any other type is ignored.
        switch (type) {
            case 1://商品
                mPresenter.getStoreIdent(displayId);
                break;
            case 2://h5专题
                H5ParamsModel model = new H5ParamsModel();
                model.setMode(0);
                model.setWebPath(displayUrl);
                startH5(model);
                break;
            case 3://一级分类
                changeLevelOneCategory(displayId);
                break;
            case 7:
                ARouter.getInstance()
                        .build("/app/result_stores_list_act")
                        .withInt("type", type)
                        .withString("displayId", displayId)
                        .navigation();
                break;
            case 8:
                ARouter.getInstance()
                        .build("/app/product_list_act")
                        .withInt("type", type)
                        .withString("displayId", displayId)
                        .navigation();
                break;
            case 9:
                // Posts the home tab-change code with the value 1 on the default EventBus for a
                // subscriber elsewhere to act on.
                EventBus.getDefault().post(new BaseEvent<>(GlobalConstants.CODE_HOME_TAB_CHANGE, 1));
                break;
            case 888://线下门店
                toOfflineStore();
                break;
        }
    }


    /**
     * 线下门店
     */
    private void toOfflineStore() {
        // Requests both location permissions; the store list opens only after all are granted and
        // a location fix returns error code 0.
        XXPermissions.with(this)
                .permission(LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            MapHelper.getInstance().getLocation(new MapHelper.MyLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation amapLocation) {
                                    if (amapLocation.getErrorCode() == 0) {
                                        addressAioName = amapLocation.getAoiName();
                                        locationAddress = amapLocation.getCity();
                                        lat = amapLocation.getLatitude();
                                        lng = amapLocation.getLongitude();
                                        // The city used is the label text, which may be a manually
                                        // picked city rather than the located one.
                                        String cityName = String.valueOf(tvShowPickerCity.getText());
                                        H5ParamsModel model = new H5ParamsModel();
                                        model.setMode(0);
                                        model.setNotJudgeAuthority(true);//不进行登录判断
                                        // Coordinates are sent only when an AOI name exists and
                                        // the located city starts with the label text; for
                                        // example, label 杭州 and located 杭州市 match, while a
                                        // manually picked 上海 does not, so no coordinates are sent.
                                        if (!TextUtils.isEmpty(addressAioName)
                                                && locationAddress.startsWith(cityName)) {
                                            model.setLat(lat);
                                            model.setLng(lng);
                                        }
                                        model.setAddressAioName(addressAioName);
                                        model.setWebPath("https://mall.shop.example/pages/offLine/storeList");
                                        model.setLocationAddress(locationAddress);
                                        model.setCityName(cityName);
                                        startH5(model);
                                    }
                                }
                            });//MapHelper获取当前位置
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When the permission is permanently denied, the app's permission settings
                        // page opens so the user can grant it there.
                        if (never) {
                            ToastUtils.showShort("被永久拒绝授权，请手动授予位置权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        } else {
                            ToastUtils.showShort("获取位置权限失败,请开启权限");
                        }
                    }
                });
    }

    /**
     * 一级分类
     */
    private void changeLevelOneCategory(String displayId) {
        // Needs the tab list from onGetHomeCategorySuccess and a non-empty id. Otherwise it logs
        // and does nothing.
        if (mClassicItemList.size() == 0 || TextUtils.isEmpty(displayId)) {
            LogUtils.e("一级分类的数据异常 请检查函数 changeLevelOneCategory");
            return;
        }
        int categoryIndex = -1;
        // The first tab whose category id equals displayId is selected. The home tab's id is
        // empty, so it never matches a non-empty displayId; for example, an id found at index 2
        // selects tab 2.
        for (int i = 0; i < mClassicItemList.size(); i++) {
            if (displayId.equals(mClassicItemList.get(i).getCategoryId())) {
                categoryIndex = i;
                break;
            }
        }
        if (categoryIndex == -1) {
            LogUtils.e("一级分类的数据异常 对应的CategoryId");
            return;
        } else {
            mLayoutHomeClassicList.setSelect(categoryIndex);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initSearchLayout() {
    }
}
