/*
 * Loads one page of offline stores for a keyword and a position and hands the result to the view
 * interface given at construction. Callers set the page with setPageIndex before calling
 * getOfflineStoreList. That method turns the coordinates into strings, sends pageIndex with the
 * fixed page size of 20, and shows a loading state until a response or failure arrives.
 */
package com.pelbelor.dlmall.home.pre.offline;

import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.home.itf.offline.OfflineStoreActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.offline.OfflineStoreBean;
import com.pelbelor.lib_network.exception.ApiException;

public class OfflineStoreActPre extends BasePresenter<OfflineStoreActInterface> {

    private OfflineStoreActInterface anInterface;
    /**
     * Starts at 1 and changes only through setPageIndex. Each request sends the current value, so
     * a caller paging forward must set it before the next fetch.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    public OfflineStoreActPre(OfflineStoreActInterface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * 设置页码
     *
     * @param pageIndex
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 获取数据
     *
     * @param keyword
     * @param latitude
     * @param longitude
     */
    public void getOfflineStoreList(String keyword, double latitude, double longitude) {
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestGetOfflineStoreList(keyword, String.valueOf(latitude), String.valueOf(longitude),
                pageIndex, pageSize),
                new BaseHttpSubscriber<OfflineStoreBean>() {
                    @Override
                    protected void onSuccess(OfflineStoreBean bean) {
                        anInterface.hideLoading();
                        // A response that reports no success gives the view no callback, only a
                        // short toast of the server message; a failed call just closes the loading
                        // state.
                        if (bean.isSuccess()) {
                            anInterface.onGetOfflineStoreSuccess(bean);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        anInterface.hideLoading();
                    }
                });
    }
}
