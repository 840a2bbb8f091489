/*
 * View callback for the category products screen, which receives the first-level category data.
 */
package com.pelbelor.dlmall.category.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.CategoryBean;

public interface CategoryProductsActInterface extends BaseInterface {

    /**
     * 获取分类一级数据
     */
    void onGetCategoryLevelOneData(CategoryBean data);
}
