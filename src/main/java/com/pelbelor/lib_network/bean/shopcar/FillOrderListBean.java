/*
 * Maps the order-confirmation response as a list with one DataBean per store, each carrying a
 * confirmId, the store's total, a default delivery address and the goods to confirm. Unlike the
 * other beans here, data is a List rather than an object, so the response's data must be a JSON
 * array. Goods sit two levels down, under confirmOrderList and then orderDetailList.
 */
package com.pelbelor.lib_network.bean.shopcar;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 填写订单信息(每个店铺一条)
 */
public class FillOrderListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String confirmId;
        private String storeName;
        private String allTotalPrice;
        private DefaultAddressBean defaultAddress;
        private List<ConfirmOrderListBean> confirmOrderList;

        public String getConfirmId() { return confirmId; }

        public String getStoreName() { return storeName; }

        public String getAllTotalPrice() { return allTotalPrice; }

        public DefaultAddressBean getDefaultAddress() { return defaultAddress; }

        public List<ConfirmOrderListBean> getConfirmOrderList() { return confirmOrderList; }

        /**
         * Carries four of ObtainAddressListBean's address fields under the same names; it is null
         * when the response has no defaultAddress.
         */
        public static class DefaultAddressBean {
            private String accountAddressId;
            private String fullName;
            private String mobileNumber;
            private String detailAddress;

            public String getAccountAddressId() { return accountAddressId; }

            public String getFullName() { return fullName; }

            public String getMobileNumber() { return mobileNumber; }

            public String getDetailAddress() { return detailAddress; }
        }

        public static class ConfirmOrderListBean {
            private List<OrderDetailListBean> orderDetailList;

            public List<OrderDetailListBean> getOrderDetailList() { return orderDetailList; }

            public static class OrderDetailListBean {
                private String name;
                private String skuName;
                private String image;
                private String salePrice;
                /**
                 * count is an int here while salePrice stays a String, so a line total parses only
                 * the price: "9.90" with count 3 gives 29.70.
                 */
                private int count;

                public String getName() { return name; }

                public String getSkuName() { return skuName; }

                public String getImage() { return image; }

                public String getSalePrice() { return salePrice; }

                public int getCount() { return count; }
            }
        }
    }
}
