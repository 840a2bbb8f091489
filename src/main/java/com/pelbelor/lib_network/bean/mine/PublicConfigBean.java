/*
 * Config response holding one pageId String under data, read as getData().getPageId().
 */
package com.pelbelor.lib_network.bean.mine;

import com.pelbelor.lib_network.bean.BaseBean;

/**
 * 简介: 公共配置(推荐商品的活动页id)
 */
public class PublicConfigBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String pageId;

        public String getPageId() { return pageId; }
    }
}
