/*
 * Fetches home data and category lists for the main screen and forwards successful replies to a
 * MainFragmentInterface. Each public method starts one request through addSubscription and
 * apiStores from BasePresenter and handles the reply in an anonymous BaseHttpSubscriber. A reply
 * whose isSuccess() is false becomes a short toast of its message. Transport failures reach
 * onFailure, which does nothing, so the view gets no callback at all. getCategoryData also
 * switches off the global Configuration.IS_ADD_HEADER_TOKEN flag before it sends its request.
 */
package com.pelbelor.dlmall.main.pre;

import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.main.itf.MainFragmentInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.pelbelor.lib_network.bean.home.HomeBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class MainFragmentPre extends BasePresenter<MainFragmentInterface> {

    /**
     * Receives every success callback; it is set once in the constructor and never replaced.
     */
    private MainFragmentInterface anInterface;


    public MainFragmentPre(MainFragmentInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void getMainData() {
        addSubscription(apiStores.requestHomeData(), new BaseHttpSubscriber<HomeBean>() {

            @Override
            protected void onSuccess(HomeBean bean) {
                // Only a successful bean reaches the view, so onGetMainDataSuccess never sees an
                // error payload.
                if (bean.isSuccess()) {
                    anInterface.onGetMainDataSuccess(bean);
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }


    /**
     * 请求分类数据，不带header token；parentId 为 "0" 时为一级分类
     *
     * @param parentId 父分类id
     */
    public void getCategoryData(String parentId) {
        // This is set before addSubscription builds the request so that the request goes out
        // without the token. This method never restores the flag, so it is still false when the
        // method returns.
        Configuration.IS_ADD_HEADER_TOKEN = false;
        addSubscription(apiStores.requestCategoryList(parentId), new BaseHttpSubscriber<CategoryBean>() {
            @Override
            protected void onSuccess(CategoryBean bean) {
                if (bean.isSuccess()) {
                    // A literal-first equals means a null parentId does not throw and is routed to
                    // the level-two callback. For example, "0" gives level one and "12" gives
                    // level two.
                    if ("0".equals(parentId)) {
                        anInterface.onGetLevelOneCategorySuccess(bean);
                    } else {
                        anInterface.onGetLevelTwoCategorySuccess(bean);
                    }
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {

            }
        });
    }
}
