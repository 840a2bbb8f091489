/*
 * Fetches the product list of one category and passes the whole response to the view. Before each
 * request it sets the static Configuration.IS_ADD_HEADER_TOKEN flag to false, a value other
 * requests also read, and then shows loading. The subscriber hides loading on both success and
 * failure.
 */
package com.pelbelor.dlmall.home.pre.products;

import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.home.itf.productsItf.ProductsActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

/**
 * 获取通用商品列表
 */
public class ProductsActPre extends BasePresenter<ProductsActInterface> {

    private ProductsActInterface actInterface;

    public ProductsActPre(ProductsActInterface actInterface) {
        this.actInterface = actInterface;
    }

    /**
     * 获取商品列表
     *
     * @param categoryId
     */
    public void getProductsList(String categoryId) {
        // Set before the request is built, and nothing here restores it, so the flag stays false
        // after this method returns.
        Configuration.IS_ADD_HEADER_TOKEN = false;
        actInterface.showLoading("加载中...");
        addSubscription(apiStores.requestProductsData(categoryId), new BaseHttpSubscriber<ProductsListBean>() {
            @Override
            protected void onSuccess(ProductsListBean bean) {
                actInterface.hideLoading();
                // Only a response flagged as successful reaches onGetCommonProductsList; otherwise
                // the server message is shown as a toast.
                if (bean.isSuccess()) {
                    actInterface.onGetCommonProductsList(bean);
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                actInterface.hideLoading();
            }
        });
    }
}
