package com.pelbelor.dlmall.home.itf.productsItf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;

import java.util.List;

/**
 * View contract for a page that lists stores; the title is delivered along with the list.
 */
public interface StoresActivityInterface extends BaseInterface {

    void onGetCommonStoresList(String title, List<ProductsListBean.DataBean.ModelListBean.PageModelStoreDetailsBean> pageModelStoreDetails);
}
