/*
 * Loads the first-level category list for a category id for the products screen and wraps the
 * request in a loading dialog. The view's showLoading runs before the call is queued, and
 * hideLoading runs first in both callbacks, so the dialog closes whether the server answers or the
 * request fails. A successful bean goes to onGetCategoryLevelOneData; an unsuccessful one only
 * toasts its message, and a failed request gives the view nothing beyond closing the dialog.
 */
package com.pelbelor.dlmall.category.pre;

import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.category.itf.CategoryProductsActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class CategoryProductsActPre extends BasePresenter<CategoryProductsActInterface> {
    private CategoryProductsActInterface anInterface;

    public CategoryProductsActPre(CategoryProductsActInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void getCategoryOneData(String categoryId) {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestCategoryList(categoryId),
                new BaseHttpSubscriber<CategoryBean>() {
                    @Override
                    protected void onSuccess(CategoryBean categoryBean) {
                        anInterface.hideLoading();
                        if (categoryBean.isSuccess()) {
                            anInterface.onGetCategoryLevelOneData(categoryBean);
                        } else {
                            ToastUtils.showShort(categoryBean.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        anInterface.hideLoading();
                    }
                });
    }
}
