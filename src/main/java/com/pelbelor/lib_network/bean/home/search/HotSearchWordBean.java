/*
 * Hot search words response; data is a plain list of strings.
 */
package com.pelbelor.lib_network.bean.home.search;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 搜索热词
 */
public class HotSearchWordBean extends BaseBean {
    private List<String> data;

    public List<String> getData() { return data; }
}
