/*
 * Maps the payment parameters: a request URL string, and a nested wxprv object whose only field is
 * qrCodeUrl. getWxprv() is null when that object is missing, so check it before calling
 * getQrCodeUrl().
 */
package com.pelbelor.lib_network.bean.shopcar.pay;

import com.pelbelor.lib_network.bean.BaseBean;

/**
 * 简介: 支付参数(支付宝跳转地址/微信二维码地址)
 */
public class PayParamsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String alipayRequestUrl;
        private WxprvBean wxprv;

        public String getAlipayRequestUrl() { return alipayRequestUrl; }

        public WxprvBean getWxprv() { return wxprv; }

        public static class WxprvBean {
            private String qrCodeUrl;

            public String getQrCodeUrl() { return qrCodeUrl; }
        }
    }
}
