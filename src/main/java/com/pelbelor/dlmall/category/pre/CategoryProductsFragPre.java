/*
 * Fetches one page of products for a category path, sorted by the given type and order, and
 * reports the outcome to the fragment. The page number lives in this presenter and is set by the
 * fragment through setPageIndex before each load, while the page size stays at 10. Both failure
 * paths, an unsuccessful bean and a failed request, call onGetSecondaryProductFailure so the
 * fragment can stop its spinners and roll back its page.
 */
package com.pelbelor.dlmall.category.pre;

import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.category.itf.CategoryProductsFragInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.SecondaryProductsBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class CategoryProductsFragPre extends BasePresenter<CategoryProductsFragInterface> {
    private CategoryProductsFragInterface anInterface;
    /**
     * Read when the request is built, so setPageIndex must be called before getProductsResult to
     * take effect; it starts at 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public CategoryProductsFragPre(CategoryProductsFragInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }


    public void getProductsResult(String path, String sortType, String sortOrder) {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestSecondaryProducts(sortType, sortOrder, pageIndex, pageSize, path),
                new BaseHttpSubscriber<SecondaryProductsBean>() {
                    @Override
                    protected void onSuccess(SecondaryProductsBean bean) {
                        anInterface.hideLoading();
                        if (bean.isSuccess()) {
                            anInterface.onGetSecondaryProductSuccess(bean);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            anInterface.onGetSecondaryProductFailure();
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        anInterface.hideLoading();
                        anInterface.onGetSecondaryProductFailure();
                    }
                });
    }
}
