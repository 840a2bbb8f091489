/*
 * Sends the two login requests, asking for an SMS code and then logging in with phone and code,
 * through the apiStores and addSubscription inherited from BasePresenter. Each method first sets
 * the shared static Configuration.IS_ADD_HEADER_TOKEN to false and then subscribes. Success is
 * judged by the bean's own isSuccess flag, not only by the request completing. A true flag calls
 * back into the view. A false one toasts the server's message. For login, five session values are
 * written to SPUtils before the view hears of it.
 */
package com.pelbelor.dlmall.login.pre;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.login.itf.LoginActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.BaseBean;
import com.pelbelor.lib_network.bean.login.LoginBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class LoginActPre extends BasePresenter<LoginActInterface> {

    /**
     * The view that receives every success callback from the two request methods, fixed at
     * construction.
     */
    private LoginActInterface anInterface;

    public LoginActPre(LoginActInterface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * 获取验证码
     */
    public void getLoginCodePre(String phone) {
        // The flag is static, so this value stays in force for every later request until other
        // code sets it again.
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestLoginCode(phone), new BaseHttpSubscriber<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                // A reply that arrives but carries a false isSuccess only toasts its message.
                // Transport errors reach the empty onFailure, so the view gets no callback at all.
                if (bean.isSuccess()) {
                    anInterface.onGetLoginCodeSuccess();
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    public void loginPre(String phone, String code) {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestLogin(phone, code), new BaseHttpSubscriber<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean bean) {
                if (bean.isSuccess()) {
                    // bean.getData() is read five times with no null check, so a successful reply
                    // must always carry data. The keys are plain strings, so any reader must use
                    // the exact same spelling.
                    SPUtils.getInstance().put("token_dl", bean.getData().getToken());
                    SPUtils.getInstance().put("account_id_dl", bean.getData().getAccountId());
                    SPUtils.getInstance().put("user_sig_dl", bean.getData().getUserSig());
                    SPUtils.getInstance().put("user_name_dl", bean.getData().getUserName());
                    SPUtils.getInstance().put("is_member_dl", bean.getData().getIsMember());
                    // The view is notified after the session is written, so the requests its login
                    // event starts carry the token.
                    anInterface.loginSuccess(bean);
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
