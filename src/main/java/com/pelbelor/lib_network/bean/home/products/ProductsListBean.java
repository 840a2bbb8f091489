/*
 * Activity page response. data carries the page name and a modelList in which each module can hold
 * a productList, a list of stores, or both, and each store has its own productList. Two nested
 * classes are both named ProductListBean. The module one has a name field; the store one has no
 * name but has setImage, so imports must pick the right one.
 */
package com.pelbelor.lib_network.bean.home.products;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 活动页(精选专区/好店特惠等)的商品和店铺
 */
public class ProductsListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String name;
        private List<ModelListBean> modelList;

        public String getName() { return name; }

        public List<ModelListBean> getModelList() { return modelList; }

        public static class ModelListBean {
            private List<ProductListBean> productList;
            /**
             * Each store entry carries a few products of its own alongside its name, desc and
             * image.
             */
            private List<PageModelStoreDetailsBean> pageModelStoreDetails;

            public List<ProductListBean> getProductList() { return productList; }

            public List<PageModelStoreDetailsBean> getPageModelStoreDetails() { return pageModelStoreDetails; }

            public static class ProductListBean {
                private String ident;
                private String productId;
                private String name;
                private String image;
                private String salePrice;

                public String getIdent() { return ident; }

                public String getProductId() { return productId; }

                public String getName() { return name; }

                public String getImage() { return image; }

                public String getSalePrice() { return salePrice; }
            }

            public static class PageModelStoreDetailsBean {
                private String ident;
                private String name;
                private String desc;
                private String image;
                private List<ProductListBean> productList;

                public String getIdent() { return ident; }

                public String getName() { return name; }

                public String getDesc() { return desc; }

                public String getImage() { return image; }

                public List<ProductListBean> getProductList() { return productList; }

                public static class ProductListBean {
                    private String ident;
                    private String productId;
                    private String image;
                    private String salePrice;

                    public String getIdent() { return ident; }

                    public String getProductId() { return productId; }

                    public String getImage() { return image; }

                    /**
                     * The only setter in this bean; it lets callers swap the image after parsing.
                     */
                    public void setImage(String image) { this.image = image; }

                    public String getSalePrice() { return salePrice; }
                }
            }
        }
    }
}
