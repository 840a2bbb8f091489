/*
 * View callbacks for a category products page: one delivers the second-level product list, and the
 * other reports that loading it failed.
 */
package com.pelbelor.dlmall.category.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.SecondaryProductsBean;

public interface CategoryProductsFragInterface extends BaseInterface {

    /**
     * 获取分类二级商品列表 数据
     */
    void onGetSecondaryProductSuccess(SecondaryProductsBean data);

    /**
     * 获取分类二级商品列表 失败
     */
    void onGetSecondaryProductFailure();
}
