/*
 * View contract that adds one callback to BaseInterface, taking an OfflineStoreBean.
 */
package com.pelbelor.dlmall.home.itf.offline;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.offline.OfflineStoreBean;

public interface OfflineStoreActInterface extends BaseInterface {

    void onGetOfflineStoreSuccess(OfflineStoreBean offlineStoreBean);
}
