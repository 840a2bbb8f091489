/*
 * Callbacks for the payment view, driven by PayActivityPre. Three of them deliver unwrapped data
 * after a successful reply. onGetPayResult also fires on failure, carrying a PayResultActivity
 * status code.
 */
package com.pelbelor.dlmall.shopcar.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.shopcar.pay.PayChannelBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayDetailBean;
import com.pelbelor.lib_network.bean.shopcar.pay.PayParamsBean;

public interface PayActivityInterface extends BaseInterface {

    // 设置UI获得支付详情成功
    void onGetPayDetailForUISuccess(PayDetailBean.DataBean dataBeans);

    // 设置UI获得支付参数成功
    void onGetPayParams2PaySuccess(PayParamsBean.DataBean dataBeans);

    // 设置UI获得支付渠道成功
    void onGetPayChannelForUISuccess(PayChannelBean.DataBean dataBeans);

    // 从支付页回来后的支付结果码(PayResultActivity的TYPE_PAY_*)，成功失败都会回调
    void onGetPayResult(String resultCode);

}
