package com.pelbelor.dlmall.mine.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.shopcar.ReturnListBean;

/**
 * onGetReturnListSuccess is called only for responses that report success. A failed page calls
 * onGetReturnListFailure, after a toast when the server rejected it.
 */
public interface ProReturnActInterface extends BaseInterface {
    void onGetReturnListSuccess(ReturnListBean.DataBean data);

    void onGetReturnListFailure();
}
