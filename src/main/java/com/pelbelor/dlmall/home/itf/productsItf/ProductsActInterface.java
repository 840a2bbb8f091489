/*
 * View contract with a single callback that takes a whole ProductsListBean rather than a list
 * pulled out of it.
 */
package com.pelbelor.dlmall.home.itf.productsItf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;

public interface ProductsActInterface extends BaseInterface {
    void onGetCommonProductsList(ProductsListBean productsListBean);
}
