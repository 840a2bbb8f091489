/*
 * Carries one upload response whose payload is a single string, left null when the response has
 * none.
 */
package com.pelbelor.lib_network.bean.mine;

import com.pelbelor.lib_network.bean.BaseBean;

/**
 * 简介: 上传图片返回(data为图片地址)
 */
public class UploadImgBean extends BaseBean {
    private String data;

    public String getData() { return data; }
}
