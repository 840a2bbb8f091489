/*
 * Maps one page of the order list as four nested levels: orders, then one entry per store in each
 * order, then that store's packages with their logistics channel and number, then the products in
 * each package. Every number arrives as a String, including orderCount, status, prices and counts,
 * so any sum or comparison has to parse it first. Any list can be null when its key is missing,
 * which ValidateUtil.isBlack treats like an empty one.
 */
package com.pelbelor.lib_network.bean.mine.order;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 订单列表(订单-店铺-包裹-商品)
 */
public class OrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String orderCount;
        private List<OrderListBean> orderList;

        public String getOrderCount() { return orderCount; }

        public List<OrderListBean> getOrderList() { return orderList; }

        public static class OrderListBean {
            private String orderIds;
            //订单状态,如 1:待付款 3:待收货
            private String status;
            private String statusDesc;
            private String totalPrice;
            private String totalRealPrice;
            private List<OrderDetailListBean> orderDetailList;

            public String getOrderIds() { return orderIds; }

            public String getStatus() { return status; }

            public String getStatusDesc() { return statusDesc; }

            public String getTotalPrice() { return totalPrice; }

            public String getTotalRealPrice() { return totalRealPrice; }

            public List<OrderDetailListBean> getOrderDetailList() { return orderDetailList; }

            /**
             * One store's part of an order; it holds a list of packages, so one store's goods can
             * be split across several shipments.
             */
            public static class OrderDetailListBean {
                private String storeName;
                private List<PackageListBean> packageList;

                public String getStoreName() { return storeName; }

                public List<PackageListBean> getPackageList() { return packageList; }

                public static class PackageListBean {
                    private String logisticsChannel;
                    private String logisticsNumber;
                    private List<OrderProductListBean> orderProductList;

                    public String getLogisticsChannel() { return logisticsChannel; }

                    public String getLogisticsNumber() { return logisticsNumber; }

                    public List<OrderProductListBean> getOrderProductList() { return orderProductList; }

                    /**
                     * A product inside a package; salePrice and count are both Strings, so a line
                     * total such as "12.50" times "2" needs both parsed to give 25.00.
                     */
                    public static class OrderProductListBean {
                        private String name;
                        private String skuName;
                        private String image;
                        private String salePrice;
                        private String count;

                        public String getName() { return name; }

                        public String getSkuName() { return skuName; }

                        public String getImage() { return image; }

                        public String getSalePrice() { return salePrice; }

                        public String getCount() { return count; }
                    }
                }
            }
        }
    }
}
