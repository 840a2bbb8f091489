/*
 * Fetches the list of stores the user follows and passes it to the view. getFocusStoresList sets
 * the shared Configuration flag, shows a loading indicator and subscribes to the request through
 * addSubscription. On a response the indicator is cleared first, then either the store list
 * reaches the view or the server message is shown as a toast.
 */
package com.pelbelor.dlmall.mine.pre.collect;

import com.pelbelor.dlmall.mine.itf.collect.StoreFocusActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.mine.StoreFocusListBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class StoreFocusActPre extends BasePresenter<StoreFocusActInterface> {

    /**
     * Type code sent with the request; it is 2 here, against 1 in the collected-products
     * presenter.
     */
    private static int TYPE_STORES = 2;
    private StoreFocusActInterface anInterface;

    public StoreFocusActPre(StoreFocusActInterface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * 获取关注店铺列表
     */
    public void getFocusStoresList() {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestFocusStoresList(TYPE_STORES), new BaseHttpSubscriber<StoreFocusListBean>() {
            @Override
            protected void onSuccess(StoreFocusListBean bean) {
                anInterface.hideLoading();
                // A received response can still be rejected by the server, as isSuccess reports;
                // that case goes to a toast instead of the view.
                if (bean.isSuccess()) {
                    anInterface.onGetFocusStoresListSuccess(bean.getData().getPublicStoreS());
                } else {
                    showToast(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                // Failures end the loading state silently, leaving whatever list the view already
                // shows.
                anInterface.hideLoading();
            }
        });
    }
}
