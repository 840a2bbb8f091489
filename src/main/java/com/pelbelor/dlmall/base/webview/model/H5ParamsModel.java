/*
 * Parameters for opening an H5 page and the payload handed to that page. mode selects how the page
 * is shown, webPath is the page URL and urlHtml carries raw HTML for mode 8. The remaining fields
 * carry context: ids, logistics data, location, city and the user's session values. The class is
 * Serializable so it can travel as an intent extra.
 */
package com.pelbelor.dlmall.base.webview.model;

import java.io.Serializable;

/**
 * 简介: 打开H5页面的参数,同时作为setParams传给H5的JSON
 */
public class H5ParamsModel implements Serializable {
    /**
     * BrowserActivity reads this field; 8 means urlHtml is rendered with webPath as the base URL.
     */
    private int mode;
    private String webPath;
    private String urlHtml;
    private String c;
    private String id;
    private String typeFrom;
    private String productId;
    private String orderId;
    private String logisticsChannel;
    private String logisticsNumber;
    /**
     * Defaults to false when never set.
     */
    private boolean notJudgeAuthority;
    /**
     * Unset coordinates default to 0.0, so a missing location reads as 0,0 rather than as absent.
     */
    private double lat;
    private double lng;
    private String addressAioName;
    private String locationAddress;
    private String cityName;
    private String fromPlatform;
    /**
     * Session values travel with the model wherever it is serialized, including the intent extra.
     */
    private String token;
    private String accountId;
    private String userSig;
    private String userName;
    private String isMember;

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public String getWebPath() { return webPath; }
    public void setWebPath(String webPath) { this.webPath = webPath; }
    public String getUrlHtml() { return urlHtml; }
    public void setUrlHtml(String urlHtml) { this.urlHtml = urlHtml; }
    public void setC(String c) { this.c = c; }
    public void setId(String id) { this.id = id; }
    public void setTypeFrom(String typeFrom) { this.typeFrom = typeFrom; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setLogisticsChannel(String logisticsChannel) { this.logisticsChannel = logisticsChannel; }
    public void setLogisticsNumber(String logisticsNumber) { this.logisticsNumber = logisticsNumber; }
    public void setNotJudgeAuthority(boolean notJudgeAuthority) { this.notJudgeAuthority = notJudgeAuthority; }
    public void setLat(double lat) { this.lat = lat; }
    public void setLng(double lng) { this.lng = lng; }
    public String getAddressAioName() { return addressAioName; }
    public void setAddressAioName(String addressAioName) { this.addressAioName = addressAioName; }
    public String getLocationAddress() { return locationAddress; }
    public void setLocationAddress(String locationAddress) { this.locationAddress = locationAddress; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public void setFromPlatform(String fromPlatform) { this.fromPlatform = fromPlatform; }
    public void setToken(String token) { this.token = token; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public void setUserSig(String userSig) { this.userSig = userSig; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setIsMember(String isMember) { this.isMember = isMember; }
}
