/*
 * Collects paging and search values through setters only; nothing here reads them back, so unset
 * ints stay 0 and storeName stays null when the object is read.
 */
package com.pelbelor.lib_network.param.home;

/**
 * 简介: 搜索店铺列表的请求参数
 */
public class StoreListParam {
    private int pageIndex;
    private int pageSize;
    //每个店铺带出的商品数
    private int productNum;
    private String storeName;

    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public void setProductNum(int productNum) { this.productNum = productNum; }

    public void setStoreName(String storeName) { this.storeName = storeName; }
}
