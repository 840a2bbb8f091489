/*
 * View callbacks that HomeFragPre calls when a request succeeds: home page data, the first model's
 * store or product list, the children of a category, brand products, and a store identifier for a
 * product. Each callback is reached only after the response reports success, so implementations
 * need not test it again.
 */
package com.pelbelor.dlmall.home.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.pelbelor.lib_network.bean.home.HomeBean;
import com.pelbelor.lib_network.bean.home.SecondaryProductsBean;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;

import java.util.List;

public interface HomeFragInterface extends BaseInterface {

    void onGetHomeDataSuccess(HomeBean homeBean);

    void onGetHomeStoresSuccess(List<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean> pageModelStoreDetailsBeans);

    void onGetHomeProductsSuccess(List<ProductsListBean.DataBean.ModelListBean.ProductListBean> productListBeans);

    /**
     * parentId is the value the caller passed to HomeFragPre.getCategoryData, handed back so the
     * view can tell which level answered.
     */
    void onGetHomeCategorySuccess(String parentId, CategoryBean categoryBean);

    void onGetSecondaryProductSuccess(SecondaryProductsBean secondaryProductsBean);

    /**
     * Receives the productId that was requested together with the data field of the store info
     * response.
     */
    void onStoreInfoIdentSuccess(String productId, String ident);
}
