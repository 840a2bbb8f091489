/*
 * Presenter that fetches one page of product search results for a keyword and sort, and passes
 * successful pages to the view. The page to fetch is held in pageIndex, which the caller sets
 * through setPageIndex before each getProductsResult call; pageSize stays at 20. Every reply hides
 * the loading indicator, but this presenter never shows it itself.
 */
package com.pelbelor.dlmall.home.pre;

import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.home.itf.SearchProductsFragInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.SearchReProductsBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class SearchProductsFragPre extends BasePresenter<SearchProductsFragInterface> {

    private SearchProductsFragInterface anInterface;
    /**
     * Page number sent with the next search; no reply advances it, so paging depends on
     * setPageIndex.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    public SearchProductsFragPre(SearchProductsFragInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    public void getProductsResult(String keyword, String sortBy, String sortOrder) {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        // The API takes sortBy, sortOrder, pageIndex, pageSize, keyword, an order that differs
        // from this method's own parameters, so keyword goes last.
        addSubscription(apiStores.requestSearchProductsResult(sortBy, sortOrder, pageIndex, pageSize, keyword), new BaseHttpSubscriber<SearchReProductsBean>() {
            @Override
            protected void onSuccess(SearchReProductsBean searchReProductsBean) {
                // Hidden before the success test, so both the callback path and the toast path
                // close the indicator.
                anInterface.hideLoading();


                if (searchReProductsBean.isSuccess()) {
                    anInterface.onGetProductsSuccess(searchReProductsBean);
                } else {
                    ToastUtils.showShort(searchReProductsBean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();

            }
        });
    }

}
