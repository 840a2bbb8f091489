/*
 * Presenter for the mine screen that makes three separate requests: a product list for a page id,
 * the account info and the public config, each reported to the view passed to the constructor. The
 * product list and config requests forward a response only when isSuccess is true and otherwise
 * toast the server message. The account info request forwards every parsed response.
 * getProductsList is the only method here that hides the loading indicator.
 */
package com.pelbelor.dlmall.mine.pre;

import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.mine.itf.MineFragInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.bean.mine.PublicAccountInfoBean;
import com.pelbelor.lib_network.bean.mine.PublicConfigBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class MineFragPre extends BasePresenter<MineFragInterface> {
    private MineFragInterface anInterface;

    public MineFragPre(MineFragInterface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * Hides the loading indicator on both success and failure but never shows it, so showing it is
     * up to the caller.
     */
    public void getProductsList(String pageId) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        // The page id is the one the public config names.
        addSubscription(apiStores.requestProductsData(pageId), new BaseHttpSubscriber<ProductsListBean>() {
            @Override
            protected void onSuccess(ProductsListBean bean) {
                anInterface.hideLoading();
                if (bean.isSuccess()) {
                    // The whole bean is passed to the view, not just getData().
                    anInterface.onGetCommonProductsList(bean);
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }

    /**
     * Sent with the token flag on. There is no isSuccess check, so the view has to inspect the
     * bean itself.
     */
    public void getPublicInfoPre() {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        addSubscription(apiStores.requestUserInfo(), new BaseHttpSubscriber<PublicAccountInfoBean>() {
            @Override
            protected void onSuccess(PublicAccountInfoBean bean) {
                anInterface.onGetPublicAccountInfoSuccess(bean);
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    public void getPublicConfigPre() {
        // The public config is requested with the token flag off, unlike the other two calls in
        // this class.
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestPublicConfig(), new BaseHttpSubscriber<PublicConfigBean>() {
            @Override
            protected void onSuccess(PublicConfigBean bean) {
                if (bean.isSuccess()) {
                    anInterface.onGetPublicConfigSuccess(bean);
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
