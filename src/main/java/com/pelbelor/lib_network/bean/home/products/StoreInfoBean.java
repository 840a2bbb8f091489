/*
 * Response whose data is a bare String rather than a nested object.
 */
package com.pelbelor.lib_network.bean.home.products;

import com.pelbelor.lib_network.bean.BaseBean;

/**
 * 简介: 商品所属店铺信息(data为店铺ident)
 */
public class StoreInfoBean extends BaseBean {
    private String data;

    public String getData() { return data; }
}
