/*
 * Single callback that hands the view a list of CollectProductsListBean product entries once they
 * are loaded.
 */
package com.pelbelor.dlmall.mine.itf.collect;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.mine.CollectProductsListBean;

import java.util.List;

public interface CollectProductsActInterface extends BaseInterface {
    void onGetCollectProductsListSuccess(List<CollectProductsListBean.DataBean.ProductComplexViewsBean> list);
}
