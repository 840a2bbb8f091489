/*
 * Maps the return and after-sales list: data holds totalCount and refundList, and each entry is
 * flat, with store, status text and one product side by side rather than nested as in OrderBean.
 * totalCount is an int, but salePrice and count are Strings and need parsing before arithmetic.
 */
package com.pelbelor.lib_network.bean.shopcar;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 退货/售后列表
 */
public class ReturnListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Reads 0 when the response omits it, the same as a real zero.
         */
        private int totalCount;
        private List<RefundListBean> refundList;

        public int getTotalCount() { return totalCount; }

        public List<RefundListBean> getRefundList() { return refundList; }

        public static class RefundListBean {
            private String id;
            private String storeName;
            private String statusDesc;
            private String name;
            private String skuName;
            private String image;
            private String salePrice;
            private String count;

            public String getId() { return id; }

            public String getStoreName() { return storeName; }

            public String getStatusDesc() { return statusDesc; }

            public String getName() { return name; }

            public String getSkuName() { return skuName; }

            public String getImage() { return image; }

            public String getSalePrice() { return salePrice; }

            public String getCount() { return count; }
        }
    }
}
