/*
 * Upload response: the image address is read as getData().getUrl(), which fails on a null data
 * field.
 */
package com.pelbelor.lib_network.bean.mine;

import com.pelbelor.lib_network.bean.BaseBean;

/**
 * 简介: 图片上传返回的地址
 */
public class ImgUrlBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String url;

        public String getUrl() { return url; }
    }
}
