/*
 * Single callback through which ObtainProductsAddressActPre delivers the address list data after a
 * successful response.
 */
package com.pelbelor.dlmall.mine.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.mine.address.ObtainAddressListBean;

public interface ObtainProductsAddressActInterface extends BaseInterface {
    void getObtainAddressListSuccess(ObtainAddressListBean.DataBean data);
}
