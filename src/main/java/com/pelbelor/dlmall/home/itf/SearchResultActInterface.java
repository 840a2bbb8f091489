/*
 * View contract for the search results page, which SearchResultActPre calls with either a
 * successful product page or a successful store page.
 */
package com.pelbelor.dlmall.home.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.SearchReProductsBean;
import com.pelbelor.lib_network.bean.home.SearchReStoreBean;

public interface SearchResultActInterface extends BaseInterface {

    void onGetProductsSuccess(SearchReProductsBean searchReProductsBean);

    void onGetStoreListSuccess(SearchReStoreBean searchReStoreBean);
}
