package com.pelbelor.dlmall.mine.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;
import com.pelbelor.lib_network.bean.shopcar.ReturnListBean;

/**
 * Called only for responses that report success. A failed page shows a toast instead.
 */
public interface ProReturnActInterface extends BaseInterface {
    void onGetReturnListSuccess(ReturnListBean.DataBean data);
}
