/*
 * Requests the same category product data as ProductsActPre, but delivers only the category name
 * and the store details of the first model in the response. Loading is shown before the call and
 * hidden on success and on failure. A successful response whose model list is null, empty or
 * starts with a null entry is logged and produces no view callback.
 */
package com.pelbelor.dlmall.home.pre.products;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.home.itf.productsItf.StoresActivityInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class StoresActivityPre extends BasePresenter<StoresActivityInterface> {

    private StoresActivityInterface anInterface;

    public StoresActivityPre(StoresActivityInterface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * 获取商家列表
     *
     * @param categoryId
     */
    public void getProductsList(String categoryId) {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestProductsData(categoryId), new BaseHttpSubscriber<ProductsListBean>() {
            @Override
            protected void onSuccess(ProductsListBean bean) {
                anInterface.hideLoading();
                if (bean.isSuccess()) {

                    // Checked in this order so that size() and get(0) only run on a non-null list;
                    // for example, an empty list stops at the size test before get(0) is reached.
                    if (bean.getData().getModelList() == null ||
                            bean.getData().getModelList().size() == 0 ||
                            bean.getData().getModelList().get(0) == null) {
                        LogUtils.e("getHomeProductsData", "后台返回的数据异常");
                        return;
                    }
                    // Only index 0 is used; any further models in the list are ignored.
                    anInterface.onGetCommonStoresList(bean.getData().getName(),
                            bean.getData().getModelList().get(0).getPageModelStoreDetails());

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
}
