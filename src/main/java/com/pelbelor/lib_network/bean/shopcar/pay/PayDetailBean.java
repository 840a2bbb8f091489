/*
 * Maps the pay screen's total price and the seconds left to pay, both as Strings; a countdown must
 * parse endSecond, so "900" means 15 minutes.
 */
package com.pelbelor.lib_network.bean.shopcar.pay;

import com.pelbelor.lib_network.bean.BaseBean;

/**
 * 简介: 支付首界面的购买详情
 */
public class PayDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String totalPrice;
        //剩余支付时间(秒)
        private String endSecond;

        public String getTotalPrice() { return totalPrice; }

        public String getEndSecond() { return endSecond; }
    }
}
