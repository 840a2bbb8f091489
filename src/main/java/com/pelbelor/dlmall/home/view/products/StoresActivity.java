/*
 * Shows the stores returned for mDisplayId in a vertical list and opens a store's mall page
 * through startH5 when its enter button is tapped. initData sends mDisplayId to the presenter,
 * which calls onGetCommonStoresList with a title and the store rows. That callback sets the title,
 * attaches the adapter and appends the rows to mListStores. The adapter is created in initView
 * over that same list, so the callback only has to mutate the list and notify.
 */
package com.pelbelor.dlmall.home.view.products;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.dlmall.home.adapter.products.ProductsStoresCommonAdapter;
import com.pelbelor.dlmall.home.itf.productsItf.StoresActivityInterface;
import com.pelbelor.dlmall.home.pre.products.StoresActivityPre;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 店铺列表具体化到一个Activity中
 */
public class StoresActivity extends BaseActivity<StoresActivityInterface, StoresActivityPre> implements StoresActivityInterface {

    /**
     * Read from the "displayId" intent extra by the ARouter injector and passed unchanged to the
     * presenter in initData; null when the extra is absent.
     */
    protected String mDisplayId;
    /**
     * Set from the "type" extra; it keeps its current value, 0 if never set, when the extra is
     * absent.
     */
    protected int type;

    @BindView(R.id.stores_top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout_recycle_common_stores_list)
    RecyclerView mRecycle;

    public AMapLocationClient mlocationClient; //地图定位的相关类
    public AMapLocationClientOption mLocationOption = null; //地图定位的相关类

    private ProductsStoresCommonAdapter mAdapterStores;
    /**
     * Store rows shown by mAdapterStores; responses append to this list and nothing here clears
     * it.
     */
    private List<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean> mListStores = new ArrayList<>();

    @Override
    protected StoresActivityPre createPresenter() {
        return new StoresActivityPre(this);
    }

    @Override
    protected void initSomeListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getProductsList(mDisplayId);
    }

    @Override
    protected void initView() {
        initRecycle();
    }

    /*获取到定位*/
    private void initLocation() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();

        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        LogUtils.d("定位：", aMapLocation.getLatitude() + "==" +
                                aMapLocation.getLongitude() + "==" + aMapLocation.getAccuracy() + "==" + aMapLocation.getAoiName() + "==" + aMapLocation.getAddress());
                        LogUtils.json("定位数据：", aMapLocation);
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });

        //更改为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setInterval(2 * 1000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();  //启动定位
    }

    private void initRecycle() {
        // Built with this activity as context and no initial data; mListStores is supplied two
        // lines below.
        mAdapterStores = new ProductsStoresCommonAdapter(this, null);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mAdapterStores.setNewData(mListStores);

        // Only this view id in each row is registered for child clicks, so the listener below
        // fires for the enter button and not for taps elsewhere on the row.
        mAdapterStores.addChildClickViewIds(R.id.tv_store_go_enter_item_s);

        mAdapterStores.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped store's mall index web path through startH5, with the store's
                // ident as C and mode 0.
                ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean bean = (ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean) adapter.getItem(position);
                H5ParamsModel model = new H5ParamsModel();
                model.setC(bean.getIdent());
                model.setMode(0);
                model.setWebPath("http://mallapp.shop.example/pages/mall/mallindex/appMallIndex");
                startH5(model);
            }
        });
    }

    @Override
    protected void initTopBar() {
        // The back button in the top bar closes the activity.
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mTopBar and mRecycle through StoresActivity_ViewBinding, which looks them up in
        // the window decor view, so the content layout must already be in place.
        ButterKnife.bind(this);
    }

    @Override
    public void onGetCommonStoresList(String title, List<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean> listMall) {
        // The title is replaced on every response, unlike ProductsActivity, which keeps its first
        // non-empty title.
        mTopBar.setTitle(title);
        // The adapter is attached only here, so the screen shows no rows until the first response.
        mRecycle.setAdapter(mAdapterStores);

        // Rows are appended, so a repeated response would show its stores twice.
        mListStores.addAll(listMall);
        mAdapterStores.notifyDataSetChanged();
    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stores_layout;
    }
}
