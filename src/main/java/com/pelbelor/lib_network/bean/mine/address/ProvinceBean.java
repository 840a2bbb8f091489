/*
 * Same layout as CityBean and DistrictBean: data holds provinceList, each entry a String
 * provinceId and a name; with no setters, every field keeps its default, null, unless the response
 * supplies it.
 */
package com.pelbelor.lib_network.bean.mine.address;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 省列表
 */
public class ProvinceBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ProvinceListBean> provinceList;

        public List<ProvinceListBean> getProvinceList() { return provinceList; }

        public static class ProvinceListBean {
            private String provinceId;
            private String name;

            public String getProvinceId() { return provinceId; }

            public String getName() { return name; }
        }
    }
}
