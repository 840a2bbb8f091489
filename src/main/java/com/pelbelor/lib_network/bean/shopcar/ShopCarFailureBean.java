/*
 * Holds one invalid cart item for display, set through its only constructor and read-only
 * afterwards.
 */
package com.pelbelor.lib_network.bean.shopcar;

/**
 * 简介: 购物车失效商品(本地展示用)
 */
public class ShopCarFailureBean {
    private String img;
    private String title;
    private String skuName;
    private String ident;
    private String skuId;

    /**
     * All five parameters are Strings, so passing them out of order still compiles and silently
     * mislabels the item.
     */
    public ShopCarFailureBean(String img, String title, String skuName, String ident, String skuId) {
        this.img = img;
        this.title = title;
        this.skuName = skuName;
        this.ident = ident;
        this.skuId = skuId;
    }

    public String getImg() { return img; }

    public String getTitle() { return title; }

    public String getSkuName() { return skuName; }

    public String getIdent() { return ident; }

    public String getSkuId() { return skuId; }
}
