/*
 * Buy-now request sent from the page: store code c, SKU id and quantity. Nothing here sets them,
 * so productCount stays 0 and the strings stay null when absent.
 */
package com.pelbelor.dlmall.base.webview.model;

import java.io.Serializable;

/**
 * 简介: H5调用isBuy传来的立即购买参数(店铺标识c、skuId、数量)
 */
public class H5ToAppParamsModel implements Serializable {
    private String c;
    private String skuId;
    private int productCount;

    public String getC() { return c; }
    public String getSkuId() { return skuId; }
    public int getProductCount() { return productCount; }
}
