/*
 * Presenter that fetches the address list with the token flag on. It passes the list data to the
 * view when the server reports success and otherwise toasts the server message. Each fetch also
 * writes an empty string under the "ident_dl" preference key.
 */
package com.pelbelor.dlmall.mine.pre;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.mine.itf.ObtainProductsAddressActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.mine.address.ObtainAddressListBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class ObtainProductsAddressActPre extends BasePresenter<ObtainProductsAddressActInterface> {
    private ObtainProductsAddressActInterface anInterface;

    public ObtainProductsAddressActPre(ObtainProductsAddressActInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void getObtainListPre() {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        // This write happens on every call, before the request is queued, and not once at
        // construction as in AddObtainAddressActPre.
        SPUtils.getInstance().put("ident_dl", "");
        addSubscription(apiStores.requestObtainList(), new BaseHttpSubscriber<ObtainAddressListBean>() {
            @Override
            protected void onSuccess(ObtainAddressListBean bean) {
                if (bean.isSuccess()) {
                    anInterface.getObtainAddressListSuccess(bean.getData());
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
