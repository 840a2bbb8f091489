/*
 * Callbacks through which AddObtainAddressActPre hands an address form its province, city and
 * district lists and reports a saved or deleted address. Each callback fires only after the server
 * reports success.
 */
package com.pelbelor.dlmall.mine.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.mine.address.CityBean;
import com.pelbelor.lib_network.bean.mine.address.DistrictBean;
import com.pelbelor.lib_network.bean.mine.address.ProvinceBean;

public interface AddObtainAddressActInterface extends BaseInterface {
    void onGetProvinceListSuccess(ProvinceBean.DataBean data);

    void onGetCityListSuccess(CityBean.DataBean data);

    void onGetDistrictListSuccess(DistrictBean.DataBean data);

    void onAddObtainAddressSuccess();

    void onDeleteObtainAddressSuccess();
}
