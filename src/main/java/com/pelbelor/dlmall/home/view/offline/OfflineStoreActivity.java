/*
 * Shows a paged, pull-to-refresh list of offline stores for a city and the device's position, and
 * opens a store's mall page through startH5 when a row is tapped. initData asks MapHelper for a
 * location, and each accepted fix stores lat and lng and calls loadData, which sends cityName, lat
 * and lng to the presenter. Refresh resets pageIndex to 1 and load-more advances it, each time
 * pushing it to the presenter before loading. onGetOfflineStoreSuccess then uses that same
 * pageIndex to decide between replacing and appending mList, the list handed to the adapter, and
 * finishes with notifyDataSetChanged.
 */
package com.pelbelor.dlmall.home.view.offline;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.base.helper.map.MapHelper;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.home.itf.offline.OfflineStoreActInterface;
import com.pelbelor.dlmall.home.pre.offline.OfflineStoreActPre;
import com.pelbelor.lib_network.bean.home.offline.OfflineStoreBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 线下门店页面
 */
public class OfflineStoreActivity extends BaseActivity<OfflineStoreActInterface, OfflineStoreActPre> implements OfflineStoreActInterface {
    @BindView(R.id.layout_recycle_offline_store)
    RecyclerView mRecycle;
    @BindView(R.id.refresh_offline_store)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.offline_store_top_bar)
    QMUITopBarLayout mTopBar;

    private OfflineStoreAdapter mAdapter;
    /**
     * Refresh responses replace its contents and later pages append to it, so its size is what
     * onLoadMore compares with mListTotalNumber to decide whether paging is finished.
     */
    private List<OfflineStoreBean.DataBean.RowsBean> mList = new ArrayList<>();
    private int pageIndex = 1;

    /**
     * Filled from the "cityName" intent extra by the ARouter injector and passed unchanged with
     * every store request; null when the extra is absent.
     */
    protected String cityName;

    private double lat;
    private double lng;

    /**
     * Stays 0 until the first response arrives, so a load-more before then finds 0 >= 0 and
     * reports no more data.
     */
    private int mListTotalNumber; //请求数据返回的总数

    @Override
    protected OfflineStoreActPre createPresenter() {
        return new OfflineStoreActPre(this);
    }

    @Override
    protected void initData() {
        MapHelper.getInstance().getLocation(new MapHelper.MyLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Returns early when the latitude equals the stored one, so repeated fixes at one
                // spot do not trigger another request; longitude is not compared.
                if (aMapLocation.getLatitude() == lat) {
                    return;
                }
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                loadData();
            }
        });
    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected void initView() {
        initRecycle();
    }

    private void initRecycle() {
        mAdapter = new OfflineStoreAdapter(null);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setAdapter(mAdapter);
        mAdapter.setNewInstance(mList);
        initRefresh();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row's ident becomes the H5 parameter C, with mode 0 and the mall
                // index web path, and startH5 opens it.
                OfflineStoreBean.DataBean.RowsBean bean = (OfflineStoreBean.DataBean.RowsBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                model.setC(bean.getIdent());
                model.setMode(0);
                model.setWebPath("http://mallapp.shop.example/pages/mall/mallindex/appMallIndex");
                startH5(model);
            }
        });

    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and pushes it to the presenter before loading, so the
                // response replaces the list instead of appending.
                pageIndex = 1;
                mPresenter.setPageIndex(pageIndex);
                loadData();
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with a total of 25 and 25 rows held, paging stops and the footer shows
                // no more data; with 20 rows, pageIndex goes from 2 to 3 and the next page is
                // requested.
                if (mList.size() >= mListTotalNumber) {
                    refreshLayout.finishLoadMore();//传入false表示加载失败
                    refreshLayout.setNoMoreData(true);
                    return;
                } else {
                    pageIndex++;
                    mPresenter.setPageIndex(pageIndex);
                    loadData();
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Only the city and coordinates are passed here; the page number reaches the presenter
        // separately through setPageIndex, so callers set it first.
        mPresenter.getOfflineStoreList(cityName, lat, lng);
    }

    @Override
    public void showLoading(String loadMsg) {
        showLoadingDialog(loadMsg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onGetOfflineStoreSuccess(OfflineStoreBean bean) {
        mRefresh.finishLoadMore();
        mRefresh.finishRefresh();
        mListTotalNumber = bean.getData().getTotal(); //获取此次请求数据的总数
        // pageIndex is the page just requested, so page 1 replaces the list and any later page
        // appends to it.
        if (pageIndex == 1) {
            if (mListTotalNumber == 0) { //如果返回总数为0，则显示空布局
                mList.clear();
                mRefresh.setEnableLoadMore(false);
                // A total of 0 clears old rows, turns off load-more and shows the empty-order
                // layout as the adapter's empty view.
                mAdapter.setEmptyView(R.layout.empty_order_list_layout);
            } else {
                mRefresh.setEnableLoadMore(true);
                mList.clear();
                mList.addAll(bean.getData().getRows());
            }
        } else {
            mList.addAll(bean.getData().getRows());
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through OfflineStoreActivity_ViewBinding, which looks them up
        // in the window's decor view, so the layout must already be set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTopBar() {

    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_store_layout;
    }

    class OfflineStoreAdapter extends BaseQuickAdapter<OfflineStoreBean.DataBean.RowsBean, BaseViewHolder> {

        public OfflineStoreAdapter(List<OfflineStoreBean.DataBean.RowsBean> data) {
            super(R.layout.item_offline_store_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfflineStoreBean.DataBean.RowsBean item) {
            // Fills name, address and distance, appending " km" to the raw distance value, so 1.5
            // is shown as "1.5 km".
            helper.setText(R.id.tv_store_name_offline_store, item.getName())
                    .setText(R.id.tv_store_address_offline_store, item.getStoreAddress())
                    .setText(R.id.tv_store_distance_offline_store, item.getDistance() + " km");
            ImageView imgView = helper.getView(R.id.iv_store_offline_store);
            // Loads the logo URL into the row's image view through ImageLoaderManager.
            ImageLoaderManager.getInstance().displayImage(imgView, item.getLogo(), true);
        }
    }

}
