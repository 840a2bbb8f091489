/*
 * Location sent by the page for navigation: latitude, longitude and store name. All three are
 * strings, and nothing here sets them.
 */
package com.pelbelor.dlmall.base.webview.model;

import java.io.Serializable;

/**
 * 简介: H5调用isNavigation传来的门店位置
 */
public class H5MapModel implements Serializable {
    private String lat;
    private String lng;
    private String storeName;

    public String getLat() { return lat; }
    public String getLng() { return lng; }
    public String getStoreName() { return storeName; }
}
