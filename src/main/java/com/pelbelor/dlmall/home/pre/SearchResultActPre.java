/*
 * Presenter for the search results screen, which searches either products or stores under the same
 * paging state. Both requests read the shared pageIndex and pageSize, so one setPageIndex call
 * affects whichever search runs next. Each request opens a loading indicator, clears the
 * token-header flag and hides the indicator in both callbacks. A failed response is toasted, and a
 * successful one goes to the matching view callback.
 */
package com.pelbelor.dlmall.home.pre;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.home.itf.SearchResultActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.SearchReProductsBean;
import com.pelbelor.lib_network.bean.home.SearchReStoreBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;
import com.pelbelor.lib_network.param.home.StoreListParam;
import com.pelbelor.lib_network.util.TranUtil;

public class SearchResultActPre extends BasePresenter<SearchResultActInterface> {

    private SearchResultActInterface anInterface;
    /**
     * Page number shared by product and store searches; only setPageIndex changes it, and no reply
     * moves it forward.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    public SearchResultActPre(SearchResultActInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    /**
     * Arguments are passed to the API as sortBy, sortOrder, pageIndex, pageSize, keyword, with the
     * current page read at call time.
     */
    public void getProductsResult(String keyword, String sortBy, String sortOrder) {
        anInterface.showLoading("");

        Configuration.IS_ADD_HEADER_TOKEN = false;

        addSubscription(apiStores.requestSearchProductsResult(sortBy, sortOrder,
                pageIndex, pageSize, keyword),
                new BaseHttpSubscriber<SearchReProductsBean>() {
                    @Override
                    protected void onSuccess(SearchReProductsBean searchReProductsBean) {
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

    /**
     * Builds the store query as a StoreListParam, serialises it to JSON with GsonUtils, and passes
     * the result through TranUtil.translateJson before sending. key becomes the store name to
     * match.
     */
    public void getStoreList(String key) {
        Configuration.IS_ADD_HEADER_TOKEN = false;

        anInterface.showLoading("");

        StoreListParam param = new StoreListParam();
        param.setPageIndex(pageIndex);
        param.setPageSize(pageSize);
        // Fixed at 3 for every store search rather than taken from the caller.
        param.setProductNum(3);
        param.setStoreName(key);
        // The param must be fully filled before this line, because it is turned into JSON only
        // once, here.
        addSubscription(apiStores.requestSearchStoreList(TranUtil.translateJson(GsonUtils.toJson(param))), new BaseHttpSubscriber<SearchReStoreBean>() {
            @Override
            protected void onSuccess(SearchReStoreBean searchReStoreBean) {
                // Hidden first, so both the success path and the toast path close the indicator.
                anInterface.hideLoading();

                if (searchReStoreBean.isSuccess()) {
                    anInterface.onGetStoreListSuccess(searchReStoreBean);
                } else {
                    ToastUtils.showShort(searchReStoreBean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                // Closes the indicator on transport failure; no message is shown.
                anInterface.hideLoading();
            }
        });
    }


}
