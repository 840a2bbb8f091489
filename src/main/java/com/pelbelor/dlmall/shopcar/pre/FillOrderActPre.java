/*
 * Loads fill-order data, either for cart items or for an immediate purchase, and creates the
 * pending-payment order, reporting to FillOrderActInterface. Each call sets the shared static
 * token flag to true, shows a loading dialog, then subscribes; both callbacks hide the dialog. A
 * reply with isSuccess() false shows its message and stops, and a transport failure only hides the
 * dialog, so the view gets no callback in either case.
 */
package com.pelbelor.dlmall.shopcar.pre;

import com.pelbelor.dlmall.shopcar.itf.FillOrderActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.shopcar.FillOrderListBean;
import com.pelbelor.lib_network.bean.shopcar.pay.AddOrderBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class FillOrderActPre extends BasePresenter<FillOrderActInterface> {

    /**
     * The view given to the constructor; every callback below reports through this field.
     */
    private FillOrderActInterface anInterface;

    public FillOrderActPre(FillOrderActInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void getFillOrderData(String productIds) {
        // Written before every request because the flag is static and ShopCarFragPre sets it to
        // false for some of its calls.
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestFillOrderList(productIds), new BaseHttpSubscriber<FillOrderListBean>() {
            @Override
            protected void onSuccess(FillOrderListBean data) {
                anInterface.hideLoading();
                // A reply the server marks unsuccessful arrives here, not in onFailure; its
                // message is toasted and the view is not called.
                if (!data.isSuccess()) {
                    showToast(data.getMessage());
                    return;
                }
                anInterface.onFillOrderDataSuccess(data.getData());
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }

    /**
     * Same flow as getFillOrderData, but through the immediate-purchase endpoint, which gets a
     * fixed 2 ahead of payType.
     */
    public void getFillOrderDataImmediately(String productIds, int payType) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestFillOrderListImmediately(productIds,2, payType), new BaseHttpSubscriber<FillOrderListBean>() {
            @Override
            protected void onSuccess(FillOrderListBean data) {
                anInterface.hideLoading();
                if (!data.isSuccess()) {
                    showToast(data.getMessage());
                    return;
                }
                anInterface.onFillOrderDataSuccess(data.getData());
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }

    public void addWaitPayOrder(String addressId, String confirmIds) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        // addressId and confirmIds are sent as given, with no empty or null check.
        addSubscription(apiStores.requestPayAddOrder(addressId, confirmIds), new BaseHttpSubscriber<AddOrderBean>() {
            @Override
            protected void onSuccess(AddOrderBean data) {
                anInterface.hideLoading();
                if (!data.isSuccess()) {
                    showToast(data.getMessage());
                    return;
                }
                anInterface.onAddWaitPayOrderSuccess(data.getData());
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }
}
