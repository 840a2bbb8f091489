/*
 * Maps the saved-address response: data holds addressList, and each AddressListBean is one address
 * with its contact person, phone, default flag, region values for province, city and district
 * beside their display names, and the address text both alone and in full. With no setters or
 * constructor, every field keeps its Java default, null or 0, unless the response supplies it, so
 * an address missing isDefault reads as not default.
 */
package com.pelbelor.lib_network.bean.mine.address;

import com.pelbelor.lib_network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 简介: 收货地址列表
 */
public class ObtainAddressListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() { return addressList; }

        /**
         * Serializable without a serialVersionUID, so Java derives one from the class shape;
         * adding or removing a field makes copies serialized before the change unreadable.
         */
        public static class AddressListBean implements Serializable {
            private String accountAddressId;
            private String fullName;
            private String mobileNumber;
            //是否默认 0:非默认 1:默认
            private int isDefault;
            private String province;
            private String city;
            private String district;
            private String provinceName;
            private String cityName;
            private String districtName;
            //详细地址(门牌)
            private String detail;
            //完整地址(省市区+详细地址)
            private String detailAddress;

            public String getAccountAddressId() { return accountAddressId; }

            public String getFullName() { return fullName; }

            public String getMobileNumber() { return mobileNumber; }

            public int getIsDefault() { return isDefault; }

            public String getProvince() { return province; }

            public String getCity() { return city; }

            public String getDistrict() { return district; }

            public String getProvinceName() { return provinceName; }

            public String getCityName() { return cityName; }

            public String getDistrictName() { return districtName; }

            public String getDetail() { return detail; }

            public String getDetailAddress() { return detailAddress; }
        }
    }
}
