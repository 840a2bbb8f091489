/*
 * Single callback that hands the view a list of StoreFocusListBean store entries once they are
 * loaded.
 */
package com.pelbelor.dlmall.mine.itf.collect;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.mine.StoreFocusListBean;

import java.util.List;

public interface StoreFocusActInterface extends BaseInterface {
    void onGetFocusStoresListSuccess(List<StoreFocusListBean.DataBean.PublicStoreSBean> list);
}
