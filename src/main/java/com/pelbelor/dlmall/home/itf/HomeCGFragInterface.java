/*
 * View contract that adds one callback to BaseInterface, taking a loaded HomeBean.
 */
package com.pelbelor.dlmall.home.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.home.HomeBean;

public interface HomeCGFragInterface extends BaseInterface {

    void onGetHomeCGDataSuccess(HomeBean bean);
}
