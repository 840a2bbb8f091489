/*
 * Holds one store's cart group for display: a store name, an id and a select flag, plus either a
 * list of product rows or a single product row, depending on which constructor built it. The
 * nested ShopCarNormaProductsBean is a mutable row with ids, name, image, price, count and its own
 * select flag. Nothing here computes values; callers read and set the fields directly.
 */
package com.pelbelor.dlmall.shopcar.model;

import java.util.List;

public class ShopCarNormalBean {

    /**
     * Store selection state as an int; only the three-argument constructor or the setter assigns
     * it, so otherwise it stays 0.
     */
    private int storeSelect;
    private String storeName;
    /**
     * No constructor fills this, so it is null until setStoreId is called.
     */
    private String storeId;
    /**
     * Filled by the two list constructors; the single-product constructor leaves it null, and
     * there is no setter.
     */
    private List<ShopCarNormaProductsBean> mListSCNormal;
    /**
     * Filled only by the single-product constructor or its setter; it is null for objects built
     * with a list.
     */
    private ShopCarNormaProductsBean shopCarNormaProductsBean;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public ShopCarNormalBean(String name, List<ShopCarNormaProductsBean> mListSCNormal) {
        this.storeName = name;
        this.mListSCNormal = mListSCNormal;
    }

    public ShopCarNormalBean(int storeSelect, String storeName, List<ShopCarNormaProductsBean> mListSCNormal) {
        this.storeSelect = storeSelect;
        this.storeName = storeName;
        this.mListSCNormal = mListSCNormal;
    }

    public List<ShopCarNormaProductsBean> getListSCNormal() {
        return mListSCNormal;
    }

    public ShopCarNormalBean(String storeName, ShopCarNormaProductsBean shopCarNormaProductsBean) {
        this.storeName = storeName;
        this.shopCarNormaProductsBean = shopCarNormaProductsBean;
    }

    public ShopCarNormaProductsBean getShopCarNormaProductsBean() {
        return shopCarNormaProductsBean;
    }

    public void setShopCarNormaProductsBean(ShopCarNormaProductsBean shopCarNormaProductsBean) {
        this.shopCarNormaProductsBean = shopCarNormaProductsBean;
    }

    public int getStoreSelect() {
        return storeSelect;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreSelect(int storeSelect) {
        this.storeSelect = storeSelect;
    }

    public static class ShopCarNormaProductsBean {

        private String productId;
        private String skuId;
        private String name;
        private String skuName;
        private String image;
        /**
         * Kept as a long here, while the enclosing bean keeps storeId as a String, so comparing
         * the two needs a conversion.
         */
        private long storeId;
        private String ident;
        /**
         * The price is text, so any arithmetic on it needs parsing first.
         */
        private String salePrice;
        private int count;
        /**
         * Row selection flag as an int, in the same form as the store's storeSelect.
         */
        private int productSelect;

        /**
         * Takes every field in declaration order; productId and skuId are adjacent Strings, so
         * swapped arguments still compile.
         */
        public ShopCarNormaProductsBean(String productId, String skuId, String name, String skuName, String image, long storeId, String ident, String salePrice, int count, int productSelect) {
            this.productId = productId;
            this.skuId = skuId;
            this.name = name;
            this.skuName = skuName;
            this.image = image;
            this.storeId = storeId;
            this.ident = ident;
            this.salePrice = salePrice;
            this.count = count;
            this.productSelect = productSelect;
        }

        public int getProductSelect() {
            return productSelect;
        }

        public void setProductSelect(int productSelect) {
            this.productSelect = productSelect;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }

        public String getIdent() {
            return ident;
        }

        public void setIdent(String ident) {
            this.ident = ident;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

}
