package com.pelbelor.dlmall.base.webview.model;

import java.io.Serializable;

/**
 * 简介: H5传给App的参数(立即购买: 店铺ident、规格id、数量)
 */
public class H5ToAppParamsModel implements Serializable {
    private String c;
    private String skuId;
    private int productCount;

    public String getC() {
        return c;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getProductCount() {
        return productCount;
    }
}
