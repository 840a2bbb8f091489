/*
 * Pickup store list response. data carries a total and the rows of stores, each with ident, name,
 * address, logo and distance. total is separate from rows, so it need not equal rows.size().
 */
package com.pelbelor.lib_network.bean.home.offline;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 线下自提门店列表
 */
public class OfflineStoreBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total;
        private List<RowsBean> rows;

        public int getTotal() { return total; }

        public List<RowsBean> getRows() { return rows; }

        public static class RowsBean {
            private String ident;
            private String name;
            private String storeAddress;
            private String logo;
            //距离(km)
            private String distance;

            public String getIdent() { return ident; }

            public String getName() { return name; }

            public String getStoreAddress() { return storeAddress; }

            public String getLogo() { return logo; }

            public String getDistance() { return distance; }
        }
    }
}
