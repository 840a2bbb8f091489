/*
 * Callbacks for the shopping-cart fragment, driven by ShopCarFragPre. It reports loaded products,
 * cart contents, count edits, deletions and platform config back through them.
 */
package com.pelbelor.dlmall.shopcar.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.bean.mine.PublicConfigBean;
import com.pelbelor.lib_network.bean.shopcar.ShopCarBean;

public interface ShopCarFragInterface extends BaseInterface {

    // 设置UI获得商品列表
    void onGetCommonProductsList(ProductsListBean bean);

    // 设置UI获得购物车数据
    void onGetShopCarDataSuccess(ShopCarBean bean);

    // 编辑购物车数据 {
    void onEditShopCarDataSuccess(String skuId, String productId, String productCount, int currentCount);
    // 编辑购物车数据 }

    // 删除购物车商品成功
    void onDeleteShopCarProductsSuccess(String skuIds, boolean isFailureProduct);

    // 获取平台公共信息
    void onGetPublicConfigSuccess(PublicConfigBean bean);
}
