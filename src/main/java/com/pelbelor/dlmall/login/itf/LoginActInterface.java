package com.pelbelor.dlmall.login.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.login.LoginBean;

public interface LoginActInterface extends BaseInterface {
    void onGetLoginCodeSuccess();

    /**
     * Called after LoginActPre stores the session values.
     */
    void loginSuccess(LoginBean bean);
}
