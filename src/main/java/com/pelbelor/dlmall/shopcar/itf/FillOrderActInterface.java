/*
 * Callbacks a fill-order view implements; FillOrderActPre calls each one only after the server
 * marks its reply successful, passing the unwrapped data.
 */
package com.pelbelor.dlmall.shopcar.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.shopcar.FillOrderListBean;
import com.pelbelor.lib_network.bean.shopcar.pay.AddOrderBean;

import java.util.List;

public interface FillOrderActInterface extends BaseInterface {

    // 填写订单页面数据
    void onFillOrderDataSuccess(List<FillOrderListBean.DataBean> dataBeans);

    // 添加待支付订单
    void onAddWaitPayOrderSuccess(AddOrderBean.DataBean dataBean);

}
