/*
 * Declares the callbacks a main-screen presenter uses to deliver home data and category lists,
 * split into level-one and level-two results.
 */
package com.pelbelor.dlmall.main.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.CategoryBean;
import com.pelbelor.lib_network.bean.home.HomeBean;

public interface MainFragmentInterface extends BaseInterface {

    void onGetMainDataSuccess(HomeBean bean);

    void onGetLevelOneCategorySuccess(CategoryBean bean);
    void onGetLevelTwoCategorySuccess(CategoryBean bean);
}
