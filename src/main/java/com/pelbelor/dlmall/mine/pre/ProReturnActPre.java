/*
 * Presenter that loads one page of the return list, sending pageIndex and pageSize as they stand.
 * pageIndex starts at 1 and changes only through setPageIndex, and pageSize stays 20. The loading
 * indicator is shown before the request and hidden on every outcome.
 */
package com.pelbelor.dlmall.mine.pre;

import com.pelbelor.dlmall.mine.itf.ProReturnActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.shopcar.ReturnListBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class ProReturnActPre extends BasePresenter<ProReturnActInterface> {
    private ProReturnActInterface anInterface;
    private int pageIndex = 1;
    private int pageSize = 20;

    public ProReturnActPre(ProReturnActInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void getReturnOrderData() {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestReturnList(pageIndex, pageSize), new BaseHttpSubscriber<ReturnListBean>() {
            @Override
            protected void onSuccess(ReturnListBean bean) {
                anInterface.hideLoading();
                if (bean.isSuccess()) {
                    anInterface.onGetReturnListSuccess(bean.getData());
                } else {
                    showToast(bean.getMessage());
                    // A rejected response shows the message and then signals failure, reaching the
                    // same end as the transport failure below.
                    anInterface.onGetReturnListFailure();
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
                anInterface.onGetReturnListFailure();
            }
        });
    }
}
