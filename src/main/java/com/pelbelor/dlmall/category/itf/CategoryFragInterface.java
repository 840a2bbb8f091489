/*
 * View callbacks for the category screen: one receives first-level category data and the other
 * second-level data, on top of the shared base view contract.
 */
package com.pelbelor.dlmall.category.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.category.CategoryTwoBean;
import com.pelbelor.lib_network.bean.home.CategoryBean;

public interface CategoryFragInterface extends BaseInterface {

    /**
     * 获取分类一级数据
     */
    void onGetCategoryLevelOneData(CategoryBean data);

    /**
     * 获取分类二级数据
     */
    void onGetCategoryLevelTwoData(CategoryTwoBean data);

}
