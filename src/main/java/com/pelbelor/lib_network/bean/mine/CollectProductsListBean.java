/*
 * Favourite products response. data.productComplexViews holds the list, with the same fields as
 * the search product entries but in its own class.
 */
package com.pelbelor.lib_network.bean.mine;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 收藏的商品列表
 */
public class CollectProductsListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ProductComplexViewsBean> productComplexViews;

        public List<ProductComplexViewsBean> getProductComplexViews() { return productComplexViews; }

        public static class ProductComplexViewsBean {
            private String ident;
            private String productId;
            private String name;
            private String image;
            /**
             * Kept as a String, like most prices in these beans.
             */
            private String salePrice;

            public String getIdent() { return ident; }

            public String getProductId() { return productId; }

            public String getName() { return name; }

            public String getImage() { return image; }

            public String getSalePrice() { return salePrice; }
        }
    }
}
