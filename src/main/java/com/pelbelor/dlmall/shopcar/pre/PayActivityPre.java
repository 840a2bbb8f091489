/*
 * Drives the payment screen. It fetches pay details and payment channels for display, requests the
 * parameters needed to start a payment, and afterwards checks whether the orders were paid. Each
 * request writes the shared static token flag, and each callback hides the loading dialog. Only
 * getPayResult reports failures to the view, as a PayResultActivity status code.
 */
package com.pelbelor.dlmall.shopcar.pre;

import com.pelbelor.dlmall.shopcar.itf.PayActivityInterface;
import com.pelbelor.dlmall.shopcar.view.PayResultActivity;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.mine.order.OrderBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayChannelBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayDetailBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayParamsBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayActivityPre extends BasePresenter<PayActivityInterface> {

    private PayActivityInterface anInterface;
    private final int isWxSmall;
    /**
     * Fixed to "MWEB" and sent as the trade type with every getPayParams2Pay request.
     */
    private final String tradeType;

    public PayActivityPre(PayActivityInterface anInterface) {
        isWxSmall = 2;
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
        // Sends a fixed 2 with the order ids and opens no loading dialog of its own.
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

    /**
     * payType is passed through as text, together with the fixed tradeType.
     */
    public void getPayParams2Pay(String ordersSHID, String payType) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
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

    /**
     * Reads the paid orders (type "2", 待发货) and answers TYPE_PAY_SUCCESS only when every order
     * of ordersSHID is among them, else TYPE_PAY_FAIL. Orders are payable only for a short time
     * after they are placed, so those just paid are on the first page, newest first.
     */
    public void getPayResult(String ordersSHID) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        // Requests page 1 with 20 entries of type "2" orders; a paid order outside those 20 is not
        // found, so it counts as unpaid.
        addSubscription(apiStores.requestOrderList("2", 1, 20), new BaseHttpSubscriber<OrderBean>() {
            @Override
            protected void onSuccess(OrderBean bean) {
                anInterface.hideLoading();
                // Starts empty, so an unsuccessful reply gives TYPE_PAY_FAIL whenever ordersSHID
                // splits into at least one id.
                List<String> paid = new ArrayList<>();
                if (bean.isSuccess()) {
                    for (OrderBean.DataBean.OrderListBean order : bean.getData().getOrderList()) {
                        // Each listed order adds its getOrderIds() string as one entry; matching
                        // below uses exact string equality.
                        paid.add(order.getOrderIds());
                    }
                }
                // ordersSHID is split on commas and every piece must appear in paid. For "A,B"
                // with paid [B, A, C] the result is TYPE_PAY_SUCCESS; with paid [A] it is
                // TYPE_PAY_FAIL. Spaces after the commas would stay in the pieces and prevent a
                // match.
                anInterface.onGetPayResult(paid.containsAll(Arrays.asList(ordersSHID.split(",")))
                        ? PayResultActivity.TYPE_PAY_SUCCESS : PayResultActivity.TYPE_PAY_FAIL);
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
                // A transport failure gives TYPE_PAY_NET_FAIL, so the view can tell it apart from
                // an unpaid result.
                anInterface.onGetPayResult(PayResultActivity.TYPE_PAY_NET_FAIL);
            }
        });
    }
}
