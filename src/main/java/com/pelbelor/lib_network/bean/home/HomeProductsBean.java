/*
 * Home product feed. data.modelList is a list of groups, each with its own productList, so
 * products are read per group as getModelList().get(i).getProductList().
 */
package com.pelbelor.lib_network.bean.home;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 首页商品列表
 */
public class HomeProductsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ModelListBean> modelList;

        public List<ModelListBean> getModelList() { return modelList; }

        public static class ModelListBean {
            private List<ProductListBean> productList;

            public List<ProductListBean> getProductList() { return productList; }

            /**
             * These entries carry no productId or ident, unlike the search and category product
             * entries, and salePrice stays a String.
             */
            public static class ProductListBean {
                private String name;
                private String desc;
                private String image;
                private String salePrice;

                public String getName() { return name; }

                public String getDesc() { return desc; }

                public String getImage() { return image; }

                public String getSalePrice() { return salePrice; }
            }
        }
    }
}
