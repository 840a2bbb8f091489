/*
 * View contract that HomeSearchActPre.getHotSearchWord feeds with hot search words when the
 * response reports success.
 */
package com.pelbelor.dlmall.home.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.search.HotSearchWordBean;

public interface HomeSearchActInterface extends BaseInterface {

    void onGetHotWordSuccess(HotSearchWordBean hotSearchWordBean);
}
