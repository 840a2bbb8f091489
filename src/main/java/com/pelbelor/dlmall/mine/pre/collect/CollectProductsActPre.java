/*
 * Fetches the user's collected-product list and hands it to the view. getCollectProductsList sets
 * the shared Configuration flag, shows a loading indicator, then subscribes to the list request
 * through the base presenter. The subscriber hides the indicator before anything else on a
 * response. It then forwards the product views when the body reports success, and toasts the
 * server message otherwise.
 */
package com.pelbelor.dlmall.mine.pre.collect;

import com.pelbelor.dlmall.mine.itf.collect.CollectProductsActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.mine.CollectProductsListBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class CollectProductsActPre extends BasePresenter<CollectProductsActInterface> {

    /**
     * Type code passed with the list request; it is 1 here, while the store presenter sends 2.
     */
    private static int TYPE_PRODUCTS = 1;
    private CollectProductsActInterface anInterface;

    public CollectProductsActPre(CollectProductsActInterface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * 获取收藏商品列表
     */
    public void getCollectProductsList() {
        // The flag is static, so it stays set for any later request made anywhere in the app.
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestCollectProductsList(TYPE_PRODUCTS), new BaseHttpSubscriber<CollectProductsListBean>() {
            @Override
            protected void onSuccess(CollectProductsListBean bean) {
                anInterface.hideLoading();
                if (bean.isSuccess()) {
                    anInterface.onGetCollectProductsListSuccess(bean.getData().getProductComplexViews());
                } else {
                    showToast(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                // Transport or API failures only clear the indicator; the view gets no callback
                // and no message.
                anInterface.hideLoading();
            }
        });
    }
}
