/*
 * Presenter for the home screen that sends each home request through apiStores and
 * addSubscription, then routes the parsed bean to the matching HomeFragInterface callback. Before
 * subscribing, every request sets the static Configuration.IS_ADD_HEADER_TOKEN to false, a flag
 * the search presenters also write, so it is set on each call rather than once. A response that
 * reports failure is shown as a short toast of its message instead of a callback. Transport
 * failures that arrive in onFailure only close the loading indicator, and only for requests that
 * opened one.
 */
package com.pelbelor.dlmall.home.pre;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.home.itf.HomeFragInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.pelbelor.lib_network.bean.home.HomeBean;
import com.pelbelor.lib_network.bean.home.SecondaryProductsBean;
import com.pelbelor.lib_network.bean.home.products.ProductsListBean;
import com.pelbelor.lib_network.bean.home.products.StoreInfoBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class HomeFragPre extends BasePresenter<HomeFragInterface> {

    /**
     * The view that every callback in this presenter goes to, set once by the constructor.
     */
    private HomeFragInterface anInterface;
    /**
     * Page number sent with getSecondaryProductsData, starting at 1; no request advances it, so
     * the caller must call setPageIndex to load any later page.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size of 20 items for each brand product request.
     */
    private int pageSize = 20;

    public HomeFragPre(HomeFragInterface anInterface) {
        this.anInterface = anInterface;
    }

    /**
     * Loads home page data without a token header. On success the bean goes to
     * onGetHomeDataSuccess; otherwise the server message is toasted.
     */
    public void getHomeData() {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestHomeData(), new BaseHttpSubscriber<HomeBean>() {
            @Override
            protected void onSuccess(HomeBean homeBean) {
                if (homeBean.isSuccess()) {
                    anInterface.onGetHomeDataSuccess(homeBean);
                } else {
                    ToastUtils.showShort(homeBean.getMessage());
                }
            }

            // Nothing is done on transport failure, since this request opened no loading
            // indicator.
            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * type chooses which list of the first model is delivered: 7 sends its store details to
     * onGetHomeStoresSuccess and 8 sends its product list to onGetHomeProductsSuccess. Any other
     * type only hides loading and sends nothing. For example, type 8 with a successful one-model
     * response calls onGetHomeProductsSuccess with modelList.get(0).getProductList().
     */
    public void getHomeProductsData(int type, String displayId) {
        Configuration.IS_ADD_HEADER_TOKEN = false;
        // Both callbacks below call hideLoading before anything else, so this indicator is closed
        // on every reply.
        anInterface.showLoading("加载中");

        addSubscription(apiStores.requestHomeProductsData(displayId),
                new BaseHttpSubscriber<ProductsListBean>() {
                    @Override
                    protected void onSuccess(ProductsListBean productsListBean) {
                        // Hidden before any branch, so the logging-only path for a malformed list
                        // also closes the indicator.
                        anInterface.hideLoading();


                        // The shape is checked only on success, as a failure may carry no data; its
                        // message is shown below. A null, empty or null-first model list is only
                        // logged, and the view gets no callback.
                        if (productsListBean.isSuccess() && (productsListBean.getData().getModelList() == null || productsListBean.getData().getModelList().size() == 0 ||
                                productsListBean.getData().getModelList().get(0) == null)) {

                            LogUtils.e("getHomeProductsData", "后台返回的数据异常");

                        } else {
                            // Reached either with a usable first model or with a failed response,
                            // which is why success is tested again here.
                            if (productsListBean.isSuccess()) {
                                // 7 = stores, 8 = products
                                if (type == 7) {
                                    anInterface.onGetHomeStoresSuccess(productsListBean.getData().getModelList().get(0).getPageModelStoreDetails());
                                } else if (type == 8) {
                                    anInterface.onGetHomeProductsSuccess(productsListBean.getData().getModelList().get(0).getProductList());
                                }
                            } else {
                                ToastUtils.showShort(productsListBean.getMessage());
                            }
                        }
                    }

                    // Closes the indicator opened above; no message is shown for transport errors.
                    @Override
                    protected void onFailure(ApiException e) {
                        anInterface.hideLoading();
                    }
                });
    }

    /**
     * Loads the children of parentId. The lambda-captured parentId is passed back with the result,
     * so the view can match each reply to the level it asked for.
     */
    public void getCategoryData(String parentId) {
        Configuration.IS_ADD_HEADER_TOKEN = false;

        addSubscription(apiStores.requestCategoryList(parentId), new BaseHttpSubscriber<CategoryBean>() {
            @Override
            protected void onSuccess(CategoryBean categoryBean) {
                if (categoryBean.isSuccess()) {
                    anInterface.onGetHomeCategorySuccess(parentId, categoryBean);
                } else {
                    ToastUtils.showShort(categoryBean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }

    /**
     * Sets the page for the next getSecondaryProductsData call; the value is sent as given, with
     * no bounds check.
     */
    public void setPageIndex(int index) {
        pageIndex = index;
    }

    /**
     * 查询品牌的商品
     */
    public void getSecondaryProductsData(String path) {

        // The indicator opens before the request; onSuccess closes it only after the view callback
        // or the toast has run.
        anInterface.showLoading("加载中...");

        Configuration.IS_ADD_HEADER_TOKEN = false;

        // The two leading "1" arguments are fixed, and path is passed as given. The current
        // pageIndex and pageSize set the slice: after setPageIndex(3), the request carries page 3
        // with size 20.
        addSubscription(apiStores.requestSecondaryProducts("1", "1",
                pageIndex, pageSize,
                path),
                new BaseHttpSubscriber<SecondaryProductsBean>() {
                    @Override
                    protected void onSuccess(SecondaryProductsBean secondaryProductsBean) {
                        if (secondaryProductsBean.isSuccess()) {
                            anInterface.onGetSecondaryProductSuccess(secondaryProductsBean);
                        } else {
                            ToastUtils.showShort(secondaryProductsBean.getMessage());
                        }
                        // Hidden after the view update, unlike in getHomeProductsData, so the
                        // indicator stays up while the view handles the data.
                        anInterface.hideLoading();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        anInterface.hideLoading();
                    }
                });
    }

    /**
     * Looks up store information for a product. productId is final so the anonymous subscriber can
     * capture it and return it with the result, letting the view tie the ident to the product it
     * asked about.
     */
    public void getStoreIdent(final String productId) {
        Configuration.IS_ADD_HEADER_TOKEN = false;

        addSubscription(apiStores.requestStoreInformation(productId), new BaseHttpSubscriber<StoreInfoBean>() {

            @Override
            protected void onSuccess(StoreInfoBean infoEntity) {
                if (infoEntity.isSuccess()) {
                    // The response's data field is passed on as the ident string.
                    anInterface.onStoreInfoIdentSuccess(productId, infoEntity.getData());
                } else {
                    ToastUtils.showShort(infoEntity.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }

        });
    }

}
