/*
 * Presenter for the search entry screen that loads hot search words and hands them to the view on
 * success. Unlike the other presenters, it reports a failed response through BasePresenter's
 * showToast rather than ToastUtils, and it opens no loading indicator.
 */
package com.pelbelor.dlmall.home.pre;

import com.pelbelor.dlmall.home.itf.HomeSearchActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.search.HotSearchWordBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class HomeSearchActPre extends BasePresenter<HomeSearchActInterface> {

    private HomeSearchActInterface anInterface;

    public HomeSearchActPre(HomeSearchActInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void getProductList(String params) {
    }


    /**
     * Clears the token-header flag, then requests hot words; transport failures are dropped with
     * no message.
     */
    public void getHotSearchWord() {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestSearchHotWord(), new BaseHttpSubscriber<HotSearchWordBean>() {
            @Override
            protected void onSuccess(HotSearchWordBean hotSearchWordBean) {

                if (hotSearchWordBean.isSuccess()) {
                    anInterface.onGetHotWordSuccess(hotSearchWordBean);
                } else {
                    showToast(hotSearchWordBean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }


}
