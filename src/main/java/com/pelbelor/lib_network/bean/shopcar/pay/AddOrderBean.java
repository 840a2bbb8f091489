/*
 * Maps the place-order reply, whose only value is orderIds as one String; splitting it on commas
 * gives each id, so "11,12" yields two.
 */
package com.pelbelor.lib_network.bean.shopcar.pay;

import com.pelbelor.lib_network.bean.BaseBean;

/**
 * 简介: 下单返回的订单id
 */
public class AddOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        //所有订单Id,逗号分隔
        private String orderIds;

        public String getOrderIds() { return orderIds; }
    }
}
