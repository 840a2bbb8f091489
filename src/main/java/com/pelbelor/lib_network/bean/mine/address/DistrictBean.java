/*
 * Same shape as CityBean one level down: data holds districtList, each entry a String districtId
 * with its name; check the list with ValidateUtil.isBlack, since it may be null or empty.
 */
package com.pelbelor.lib_network.bean.mine.address;

import com.pelbelor.lib_network.bean.BaseBean;

import java.util.List;

/**
 * 简介: 区县列表
 */
public class DistrictBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<DistrictListBean> districtList;

        public List<DistrictListBean> getDistrictList() { return districtList; }

        public static class DistrictListBean {
            private String districtId;
            private String name;

            public String getDistrictId() { return districtId; }

            public String getName() { return name; }
        }
    }
}
