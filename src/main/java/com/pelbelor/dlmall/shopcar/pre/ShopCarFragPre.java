/*
 * Presenter for the shopping-cart fragment. It loads a product list by rankId, the cart contents
 * and the platform config, and it changes item counts or removes items. Each request first writes
 * the shared static token flag: false for the product list and config, true for cart calls. Count
 * edits and deletions store the given ident under the "ident_dl" preference key. Most callbacks
 * fire only when isSuccess() is true, but getShopCarData passes the reply on unchecked.
 */
package com.pelbelor.dlmall.shopcar.pre;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.shopcar.itf.ShopCarFragInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.BaseBean;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.bean.mine.PublicConfigBean;
import com.pelbelor.lib_network.bean.shopcar.ShopCarBean;
import com.pelbelor.lib_network.bean.shopcar.ShopCarProductsEditBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class ShopCarFragPre extends BasePresenter<ShopCarFragInterface> {

    private ShopCarFragInterface anInterface;

    public ShopCarFragPre(ShopCarFragInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void getProductsList(String rankId) {
        // Set to false, so this request goes out with the flag off; getPublicConfigPre does the
        // same.
        Configuration.IS_ADD_HEADER_TOKEN = false;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestProductsData(rankId), new BaseHttpSubscriber<ProductsListBean>() {
            @Override
            protected void onSuccess(ProductsListBean bean) {
                anInterface.hideLoading();
                if (!bean.isSuccess()) {
                    // Uses ToastUtils directly, as getPublicConfigPre does, where the other
                    // methods use the base presenter's showToast.
                    ToastUtils.showShort(bean.getMessage());
                    return;
                }
                anInterface.onGetCommonProductsList(bean);
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }

    public void getShopCarData() {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestShopCarData(), new BaseHttpSubscriber<ShopCarBean>() {
            @Override
            protected void onSuccess(ShopCarBean data) {
                anInterface.hideLoading();
                // There is no isSuccess() check, so the whole ShopCarBean reaches the view even
                // when the server reports failure, and the view has to inspect it.
                anInterface.onGetShopCarDataSuccess(data);
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }

    // 减购物车数量
    public void editShopCarReduceCount(String ident, String productId, String skuId) {
        // The ident is saved under "ident_dl" but is not part of the edit request itself.
        SPUtils.getInstance().put("ident_dl", ident);
        // 2,-1
        editShopCarData("2", "-1", productId, skuId);
    }

    // 加购物车数量
    public void editShopCarTotalCount(String ident, String goodsCount, String productId, String skuId) {
        SPUtils.getInstance().put("ident_dl", ident);
        // 2,1
        editShopCarData("2", "1", productId, skuId);
    }

    /**
     * type and productCount are sent in this order. On success the view receives productCount
     * together with the server's count.
     */
    private void editShopCarData(String type, String productCount, String productId, String skuId) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        // For a reduce call the request carries type "2" and count "-1"; the view then gets "-1"
        // plus whatever count the server returns.
        addSubscription(apiStores.requestShopCarEdit(type, productCount, productId, skuId), new BaseHttpSubscriber<ShopCarProductsEditBean>() {
            @Override
            protected void onSuccess(ShopCarProductsEditBean bean) {
                anInterface.hideLoading();
                if (!bean.isSuccess()) {
                    showToast(bean.getMessage());
                    return;
                }
                // skuId and productId are captured from the enclosing call; bean.getData() is read
                // only after the success check.
                anInterface.onEditShopCarDataSuccess(skuId, productId, productCount, bean.getData().getCount());
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }

    // 删除购物车商品
    public void deleteShopCarProducts(String ident, String skuIds, boolean isFailureProduct) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        // Unlike the edits, this call both stores ident under "ident_dl" and sends it with skuIds
        // in the delete request.
        SPUtils.getInstance().put("ident_dl", ident);
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestDeleteShopCarProducts(ident, skuIds), new BaseHttpSubscriber<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                anInterface.hideLoading();
                if (!bean.isSuccess()) {
                    showToast(bean.getMessage());
                    return;
                }
                // isFailureProduct is not sent to the server; it is only passed back to the view
                // along with the same skuIds.
                anInterface.onDeleteShopCarProductsSuccess(skuIds, isFailureProduct);
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }

    public void getPublicConfigPre() {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        // Shows no loading dialog, and onFailure is empty, so the view hears nothing when the
        // request fails.
        addSubscription(apiStores.requestPublicConfig(), new BaseHttpSubscriber<PublicConfigBean>() {
            @Override
            protected void onSuccess(PublicConfigBean bean) {
                if (!bean.isSuccess()) {
                    ToastUtils.showShort(bean.getMessage());
                    return;
                }
                anInterface.onGetPublicConfigSuccess(bean);
            }

            @Override
            protected void onFailure(ApiException e) {
            }
        });
    }
}
