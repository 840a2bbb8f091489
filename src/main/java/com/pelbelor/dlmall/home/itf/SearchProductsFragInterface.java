/*
 * View contract that SearchProductsFragPre calls with one page of product search results, only on
 * a successful response.
 */
package com.pelbelor.dlmall.home.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.SearchReProductsBean;

public interface SearchProductsFragInterface extends BaseInterface {

    void onGetProductsSuccess(SearchReProductsBean searchReProductsBean);
}
