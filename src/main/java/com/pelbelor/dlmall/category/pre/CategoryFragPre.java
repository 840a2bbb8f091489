/*
 * Requests the first- and second-level category lists for a category id and hands each successful
 * reply to the view through CategoryFragInterface. Both methods follow the same path: clear the
 * shared token-header flag, queue the API call through the base presenter's addSubscription, then
 * on a reply either pass the bean to the view or toast the server's message. A failed request ends
 * in an empty onFailure, so the view receives no callback, and neither method shows a loading
 * dialog.
 */
package com.pelbelor.dlmall.category.pre;

import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.category.itf.CategoryFragInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.category.CategoryTwoBean;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class CategoryFragPre extends BasePresenter<CategoryFragInterface> {
    private CategoryFragInterface anInterface;

    public CategoryFragPre(CategoryFragInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void getCategoryOneData(String categoryId) {
        // The flag is a static field on Configuration, so the value is global and stays false for
        // later requests until some other code changes it.
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestCategoryList(categoryId),
                new BaseHttpSubscriber<CategoryBean>() {
                    @Override
                    protected void onSuccess(CategoryBean categoryBean) {
                        // A reply can arrive with isSuccess false; then only its message is
                        // toasted and the view callback is not called.
                        if (categoryBean.isSuccess()) {
                            anInterface.onGetCategoryLevelOneData(categoryBean);
                        } else {
                            ToastUtils.showShort(categoryBean.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                    }
                });
    }

    public void getCategoryTwoData(String categoryId) {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestCategoryTwoList(categoryId),
                new BaseHttpSubscriber<CategoryTwoBean>() {
                    @Override
                    protected void onSuccess(CategoryTwoBean categoryBean) {
                        if (categoryBean.isSuccess()) {
                            anInterface.onGetCategoryLevelTwoData(categoryBean);
                        } else {
                            ToastUtils.showShort(categoryBean.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                    }
                });
    }
}
