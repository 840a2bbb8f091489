/*
 * Callbacks for OrderFragPre: a page of orders or a failure, and the list position of an order
 * that was confirmed or cancelled.
 */
package com.pelbelor.dlmall.mine.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.mine.order.OrderBean;

public interface OrderFragInterface extends BaseInterface {
    void onGetOrderListSuccess(OrderBean.DataBean data);

    void onGetOrderListFailure();

    void onMakeSureOrderSuccess(int position);

    void onCancelOrderSuccess(int position);
}
