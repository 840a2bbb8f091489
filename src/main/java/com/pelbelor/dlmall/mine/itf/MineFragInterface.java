/*
 * Callbacks through which MineFragPre delivers the product list, the account info and the public
 * config. The product list and config arrive only on success; account info arrives for any parsed
 * response.
 */
package com.pelbelor.dlmall.mine.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.bean.mine.PublicAccountInfoBean;
import com.pelbelor.lib_network.bean.mine.PublicConfigBean;

public interface MineFragInterface extends BaseInterface {
    void onGetCommonProductsList(ProductsListBean data);

    void onGetPublicAccountInfoSuccess(PublicAccountInfoBean data);

    void onGetPublicConfigSuccess(PublicConfigBean data);
}
