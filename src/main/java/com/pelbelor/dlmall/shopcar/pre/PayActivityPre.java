package com.pelbelor.dlmall.shopcar.pre;

import com.pelbelor.dlmall.shopcar.itf.PayActivityInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.shopcar.pay.PayChannelBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayDetailBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayParamsBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

/**
 * Presenter for the pay screen. It follows the same flag, loading and toast pattern as the other
 * presenters.
 */
public class PayActivityPre extends BasePresenter<PayActivityInterface> {

    private PayActivityInterface anInterface;
    private final int isWxSmall;
    private final String tradeType;

    public PayActivityPre(PayActivityInterface anInterface) {
        isWxSmall = 2;
        // tradeType is fixed here and sent with every payment request made by this presenter.
        tradeType = "MWEB";
        this.anInterface = anInterface;
    }

    public void getPayDetailForUI(String ordersSHID) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestPayDetail(ordersSHID), new BaseHttpSubscriber<PayDetailBean>() {
            @Override
            protected void onSuccess(PayDetailBean bean) {
                anInterface.hideLoading();
                if (!bean.isSuccess()) {
                    showToast(bean.getMessage());
                    return;
                }
                anInterface.onGetPayDetailForUISuccess(bean.getData());
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }

    public void getPayChannelForUI(String ordersSHID) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        // No loading dialog is shown for this request, and the order ID is always sent with a
        // fixed 2.
        addSubscription(apiStores.requestGetPayChannel(ordersSHID, 2), new BaseHttpSubscriber<PayChannelBean>() {
            @Override
            protected void onSuccess(PayChannelBean bean) {
                anInterface.hideLoading();
                if (!bean.isSuccess()) {
                    showToast(bean.getMessage());
                    return;
                }
                anInterface.onGetPayChannelForUISuccess(bean.getData());
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }

    public void getPayParams2Pay(String ordersSHID, String payType) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        // Only payType comes from the caller; tradeType is the same on every call.
        addSubscription(apiStores.requestPayOrder(ordersSHID, payType, tradeType), new BaseHttpSubscriber<PayParamsBean>() {
            @Override
            protected void onSuccess(PayParamsBean bean) {
                anInterface.hideLoading();
                if (!bean.isSuccess()) {
                    showToast(bean.getMessage());
                    return;
                }
                anInterface.onGetPayParams2PaySuccess(bean.getData());
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }
}
