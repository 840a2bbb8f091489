/*
 * Store search response. data.rows lists the stores, and each row carries its own lists of sample
 * products with id, image and price.
 */
package com.pelbelor.lib_network.bean.home;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 搜索结果-店铺列表(价格单位:分)
 */
public class SearchReStoreBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() { return rows; }

        public static class RowsBean {
            private String ident;
            private String name;
            private String desc;
            private String logo;
            private List<ListsBean> lists;

            public String getIdent() { return ident; }

            public String getName() { return name; }

            public String getDesc() { return desc; }

            public String getLogo() { return logo; }

            public List<ListsBean> getLists() { return lists; }

            public static class ListsBean {
                private String productId;
                private String image;
                /**
                 * A double here, unlike the String salePrice of the other product beans. In fen,
                 * 1990 means 19.90 yuan.
                 */
                private double salePrice;

                public String getProductId() { return productId; }

                public String getImage() { return image; }

                /**
                 * The only setter in this bean; it lets callers replace the image after parsing.
                 */
                public void setImage(String image) { this.image = image; }

                public double getSalePrice() { return salePrice; }
            }
        }
    }
}
