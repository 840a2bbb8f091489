/*
 * Followed stores response. data.publicStoreS lists the stores, each with ident, name, desc, image
 * and a productList of its own products.
 */
package com.pelbelor.lib_network.bean.mine;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 关注的店铺列表
 */
public class StoreFocusListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<PublicStoreSBean> publicStoreS;

        public List<PublicStoreSBean> getPublicStoreS() { return publicStoreS; }

        public static class PublicStoreSBean {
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

            /**
             * These product entries have no name field, like ProductsListBean's store products,
             * but they are a separate class.
             */
            public static class ProductListBean {
                private String ident;
                private String productId;
                private String image;
                private String salePrice;

                public String getIdent() { return ident; }

                public String getProductId() { return productId; }

                public String getImage() { return image; }

                /**
                 * The only setter in this bean; it lets callers replace the image after parsing.
                 */
                public void setImage(String image) { this.image = image; }

                public String getSalePrice() { return salePrice; }
            }
        }
    }
}
