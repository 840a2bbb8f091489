/*
 * Product search response with one flat productList under data. Its entries have the same fields
 * as the product entries in SecondaryProductsBean and ProductsListBean but are a separate class,
 * so one cannot be passed where another is expected.
 */
package com.pelbelor.lib_network.bean.home;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 搜索结果-商品列表
 */
public class SearchReProductsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ProductListBean> productList;

        public List<ProductListBean> getProductList() { return productList; }

        public static class ProductListBean {
            private String ident;
            private String productId;
            private String name;
            private String image;
            /**
             * Kept as a String, so parse it before doing any arithmetic.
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
