/*
 * Maps the cart: data.cart holds one CartBean per store, which splits its goods into
 * normalProductList and lackProductList. The two entry types differ: only normal entries carry
 * productId, storeId, storeName, salePrice and count, while lack entries keep just skuId, ident,
 * name, skuName and image, the same five values ShopCarFailureBean stores. Either list can be null
 * or empty for a given store.
 */
package com.pelbelor.lib_network.bean.shopcar;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 购物车(每个店铺一条,含正常商品和失效商品)
 */
public class ShopCarBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<CartBean> cart;

        public List<CartBean> getCart() { return cart; }

        public static class CartBean {
            private String storeName;
            private List<NormalProductListBean> normalProductList;
            private List<LackProductListBean> lackProductList;

            public String getStoreName() { return storeName; }

            public List<NormalProductListBean> getNormalProductList() { return normalProductList; }

            public List<LackProductListBean> getLackProductList() { return lackProductList; }

            public static class NormalProductListBean {
                private String productId;
                private String skuId;
                private String ident;
                /**
                 * storeId is a long while every other id here is a String; it reads 0 when absent.
                 */
                private long storeId;
                /**
                 * Each product carries a storeName of its own besides the enclosing CartBean's.
                 */
                private String storeName;
                private String name;
                private String skuName;
                private String image;
                private String salePrice;
                /**
                 * count is an int, so a line total needs only salePrice parsed: "5.00" times 4
                 * gives 20.00.
                 */
                private int count;

                public String getProductId() { return productId; }

                public String getSkuId() { return skuId; }

                public String getIdent() { return ident; }

                public long getStoreId() { return storeId; }

                public String getStoreName() { return storeName; }

                public String getName() { return name; }

                public String getSkuName() { return skuName; }

                public String getImage() { return image; }

                public String getSalePrice() { return salePrice; }

                public int getCount() { return count; }
            }

            public static class LackProductListBean {
                private String skuId;
                private String ident;
                private String name;
                private String skuName;
                private String image;

                public String getSkuId() { return skuId; }

                public String getIdent() { return ident; }

                public String getName() { return name; }

                public String getSkuName() { return skuName; }

                public String getImage() { return image; }
            }
        }
    }
}
