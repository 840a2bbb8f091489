/*
 * Presenter for the address form that loads province, city and district lists and adds, edits or
 * deletes an address, reporting each result to the view passed to the constructor. Each request
 * first sets the static Configuration.IS_ADD_HEADER_TOKEN and then queues the call with
 * addSubscription. The flag is false for the three location lookups and true for the address
 * changes. A response whose isSuccess is false shows the server message as a short toast and fires
 * no callback. Add, edit and delete show a fixed toast before their callback, and addObtainAddress
 * only forwards to the private saveObtainAddress.
 */
package com.pelbelor.dlmall.mine.pre;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.mine.itf.AddObtainAddressActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.BaseBean;
import com.pelbelor.lib_network.bean.mine.address.CityBean;
import com.pelbelor.lib_network.bean.mine.address.DistrictBean;
import com.pelbelor.lib_network.bean.mine.address.ProvinceBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class AddObtainAddressActPre extends BasePresenter<AddObtainAddressActInterface> {
    /**
     * View that receives every result in this class. It is set once in the constructor and never
     * replaced.
     */
    private AddObtainAddressActInterface anInterface;

    public AddObtainAddressActPre(AddObtainAddressActInterface anInterface) {
        // Each new presenter writes an empty string under the "ident_dl" preference key before any
        // request is made.
        SPUtils.getInstance().put("ident_dl", "");
        this.anInterface = anInterface;
    }

    public void getProvincePre() {
        // IS_ADD_HEADER_TOKEN is static and shared by all presenters. Each request therefore sets
        // it right before queuing, instead of relying on whatever the previous call left.
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestProvinceList(), new BaseHttpSubscriber<ProvinceBean>() {
            @Override
            protected void onSuccess(ProvinceBean bean) {
                // A response that parsed but reports failure goes to a toast instead of the view,
                // so the view gets no callback for it.
                if (bean.isSuccess()) {
                    anInterface.onGetProvinceListSuccess(bean.getData());
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * Passes the given provinceId unchanged to requestCityList. The city list reaches the view
     * through onGetCityListSuccess.
     */
    public void getCityPre(String provinceId) {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestCityList(provinceId), new BaseHttpSubscriber<CityBean>() {
            @Override
            protected void onSuccess(CityBean bean) {
                if (bean.isSuccess()) {
                    anInterface.onGetCityListSuccess(bean.getData());
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * Same pattern as getCityPre, one level down: cityId goes unchanged to requestDistrictList.
     */
    public void getDistrictPre(String cityId) {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestDistrictList(cityId), new BaseHttpSubscriber<DistrictBean>() {
            @Override
            protected void onSuccess(DistrictBean bean) {
                if (bean.isSuccess()) {
                    anInterface.onGetDistrictListSuccess(bean.getData());
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * Public entry for a new address. The work is done in saveObtainAddress, which calls the
     * requestAddObtainAddress overload without an addressId.
     */
    public void addObtainAddress(int isDefault, String name, String phone, String province, String city, String district, String address) {
        saveObtainAddress(isDefault, name, phone, province, city, district, address);
    }

    /**
     * Editing calls the requestAddObtainAddress overload that also takes addressId. Success shows
     * a different toast but reports through the same onAddObtainAddressSuccess callback as adding.
     */
    public void editObtainAddress(int isDefault, String addressId, String name, String phone, String province, String city, String district, String address) {
        // Address changes send the token header flag as true, unlike the location lookups above.
        Configuration.IS_ADD_HEADER_TOKEN = true;
        addSubscription(apiStores.requestAddObtainAddress(isDefault, addressId, name, phone, province, city, district, address), new BaseHttpSubscriber<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    showToast("修改成功");
                    anInterface.onAddObtainAddressSuccess();
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * Same flow as editObtainAddress, but without an addressId and with its own success toast.
     */
    private void saveObtainAddress(int isDefault, String name, String phone, String province, String city, String district, String address) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        addSubscription(apiStores.requestAddObtainAddress(isDefault, name, phone, province, city, district, address), new BaseHttpSubscriber<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    showToast("添加成功");
                    anInterface.onAddObtainAddressSuccess();
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * Deletes by addressId with the token flag set. Success shows a toast and then calls
     * onDeleteObtainAddressSuccess; a rejected response only shows the returned message.
     */
    public void deleteObtainAddress(String addressId) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        addSubscription(apiStores.requestDeleteAddress(addressId), new BaseHttpSubscriber<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    showToast("删除成功");
                    anInterface.onDeleteObtainAddressSuccess();
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }
}
