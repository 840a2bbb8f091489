/*
 * greenDAO entity for one cart line per SKU. It stores the product and store the line belongs to,
 * display fields, the quantity and two selection flags. The all-fields constructor builds a row
 * from every column, the empty one serves the setters, and each getter and setter pair is the
 * accessor for one column.
 */
package com.pelbelor.dlmall.base.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 简介: 购物车本地表的一行(一个规格),记录数量与商品/店铺的选中状态
 */
@Entity
public class ShopCarModel {
    /**
     * Null before insert; with a null id, the database assigns the next key when the row is saved.
     */
    @Id(autoincrement = true)
    private Long id;
    private String productId;
    private String storeName;
    /**
     * Unique index, so a plain insert of a second row with an existing skuId violates the
     * constraint; adding the same SKU again means updating the existing row.
     */
    @Unique
    private String skuId;
    private long storeId;
    private String name;
    private String skuName;
    private String image;
    private String ident;
    /**
     * Stored as text, not as a number, so sums need parsing first.
     */
    private String salePrice;
    /**
     * Quantity of this SKU; nothing here bounds it.
     */
    private int count;
    private boolean productSelect;
    /**
     * Kept per row, so each row of a store holds its own copy of the store's check state.
     */
    private boolean storeSelect;

    public ShopCarModel(Long id, String productId, String storeName, String skuId, long storeId,
                        String name, String skuName, String image, String ident, String salePrice,
                        int count, boolean productSelect, boolean storeSelect) {
        this.id = id;
        this.productId = productId;
        this.storeName = storeName;
        this.skuId = skuId;
        this.storeId = storeId;
        this.name = name;
        this.skuName = skuName;
        this.image = image;
        this.ident = ident;
        this.salePrice = salePrice;
        this.count = count;
        this.productSelect = productSelect;
        this.storeSelect = storeSelect;
    }

    public ShopCarModel() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }
    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public long getStoreId() { return storeId; }
    public void setStoreId(long storeId) { this.storeId = storeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSkuName() { return skuName; }
    public void setSkuName(String skuName) { this.skuName = skuName; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getIdent() { return ident; }
    public void setIdent(String ident) { this.ident = ident; }
    public String getSalePrice() { return salePrice; }
    public void setSalePrice(String salePrice) { this.salePrice = salePrice; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean getProductSelect() { return productSelect; }
    public void setProductSelect(boolean productSelect) { this.productSelect = productSelect; }
    public boolean getStoreSelect() { return storeSelect; }
    public void setStoreSelect(boolean storeSelect) { this.storeSelect = storeSelect; }
}
