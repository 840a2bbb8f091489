/*
 * Maps the list of payment channels, each with a type, name, image and a defaultType flag.
 */
package com.pelbelor.lib_network.bean.shopcar.pay;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 支付渠道列表
 */
public class PayChannelBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<PayChannelListBean> payChannelList;

        public List<PayChannelListBean> getPayChannelList() { return payChannelList; }

        public static class PayChannelListBean {
            private String type;
            private String name;
            private String image;
            private boolean defaultType;

            public String getType() { return type; }

            public String getName() { return name; }

            public String getImage() { return image; }

            public boolean isDefaultType() { return defaultType; }

            /**
             * The only setter in these beans, so the flag can be changed on the client; setting
             * one channel true does not clear it on the others.
             */
            public void setDefaultType(boolean defaultType) { this.defaultType = defaultType; }
        }
    }
}
