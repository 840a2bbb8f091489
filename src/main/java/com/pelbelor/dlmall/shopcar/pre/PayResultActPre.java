/*
 * Presenter for the pay-result view that only stores the view it is given and issues no requests.
 */
package com.pelbelor.dlmall.shopcar.pre;

import com.pelbelor.dlmall.shopcar.itf.PayResultActInterface;
import com.pelbelor.lib_network.BasePresenter;

public class PayResultActPre extends BasePresenter<PayResultActInterface> {
    private PayResultActInterface anInterface;

    public PayResultActPre(PayResultActInterface anInterface) {
        this.anInterface = anInterface;
    }
}
