/*
 * Presenter for an order list screen that loads one page of orders for a status and confirms
 * receipt of, or cancels, a single order. Paging state lives in pageIndex and pageSize, which are
 * sent as they are. The presenter never advances pageIndex, so callers set it with setPageIndex
 * before calling getOrderList. Every request shows a loading indicator and hides it however the
 * request ends. Construction writes an empty string under the "ident_dl" preference key.
 */
package com.pelbelor.dlmall.mine.pre;

import com.blankj.utilcode.util.SPUtils;
import com.pelbelor.dlmall.mine.itf.OrderFragInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.BaseBean;
import com.pelbelor.lib_network.bean.mine.order.OrderBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class OrderFragPre extends BasePresenter<OrderFragInterface> {
    private OrderFragInterface anInterface;
    /**
     * Starts at 1, and only setPageIndex changes it.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size on every list request. It has no setter, so it stays 20.
     */
    private int pageSize = 20;

    public OrderFragPre(OrderFragInterface anInterface) {
        SPUtils.getInstance().put("ident_dl", "");
        this.anInterface = anInterface;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void getOrderList(String orderStatus) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestOrderList(orderStatus, pageIndex, pageSize), new BaseHttpSubscriber<OrderBean>() {
            @Override
            protected void onSuccess(OrderBean bean) {
                anInterface.hideLoading();
                if (bean.isSuccess()) {
                    anInterface.onGetOrderListSuccess(bean.getData());
                } else {
                    showToast(bean.getMessage());
                    // Both a rejected response and a transport failure end in
                    // onGetOrderListFailure, so the view has a single path for a failed page.
                    anInterface.onGetOrderListFailure();
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
                anInterface.onGetOrderListFailure();
            }
        });
    }

    /**
     * makeSureOrder sends type "2" and cancelOrder sends type "1"; updateOrderStatus branches on
     * the same two strings.
     */
    public void makeSureOrder(int position, String orderId) {
        updateOrderStatus(position, orderId, "2");
    }

    public void cancelOrder(int position, String orderId) {
        updateOrderStatus(position, orderId, "1");
    }

    /**
     * position is never sent to the server; it is only handed back to the matching callback.
     * Example: cancelOrder(3, id) sends type "1", and on success shows the cancel toast and calls
     * onCancelOrderSuccess(3).
     */
    private void updateOrderStatus(final int position, String orderId, final String type) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestUpdateOrderStatus(orderId, type), new BaseHttpSubscriber<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                anInterface.hideLoading();
                if (bean.isSuccess()) {
                    if ("2".equals(type)) {
                        showToast("您已成功确认收货");
                        anInterface.onMakeSureOrderSuccess(position);
                    } else if ("1".equals(type)) {
                        showToast("订单取消成功");
                        anInterface.onCancelOrderSuccess(position);
                    }
                } else {
                    // A rejected update only shows the server message, and no callback fires.
                    showToast(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }
}
