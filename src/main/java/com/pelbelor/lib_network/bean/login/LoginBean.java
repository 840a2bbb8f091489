/*
 * Login response whose data carries token, accountId, userSig, userName and isMember, all as
 * Strings.
 */
package com.pelbelor.lib_network.bean.login;

import com.pelbelor.lib_network.bean.BaseBean;

/**
 * 简介: 登录返回的用户信息
 */
public class LoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String token;
        private String accountId;
        private String userSig;
        private String userName;
        /**
         * A String, not a boolean, so callers must compare its text rather than test it as true or
         * false.
         */
        private String isMember;

        public String getToken() { return token; }

        public String getAccountId() { return accountId; }

        public String getUserSig() { return userSig; }

        public String getUserName() { return userName; }

        public String getIsMember() { return isMember; }
    }
}
