/*
 * Maps the city list response as data, then cityList, then one id-and-name pair per city; the id
 * is a String, and any level stays null when its key is absent.
 */
package com.pelbelor.lib_network.bean.mine.address;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 市列表
 */
public class CityBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<CityListBean> cityList;

        public List<CityListBean> getCityList() { return cityList; }

        public static class CityListBean {
            private String cityId;
            private String name;

            public String getCityId() { return cityId; }

            public String getName() { return name; }
        }
    }
}
