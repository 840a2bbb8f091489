/*
 * Public profile response, read as getData().getUserImg() and getData().getNickName(). Both are
 * Strings and stay null when not set.
 */
package com.pelbelor.lib_network.bean.mine;

import com.pelbelor.lib_network.bean.BaseBean;

/**
 * 简介: 用户公开信息(头像+昵称)
 */
public class PublicAccountInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String userImg;
        private String nickName;

        public String getUserImg() { return userImg; }

        public String getNickName() { return nickName; }
    }
}
