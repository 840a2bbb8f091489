/*
 * Callback type for the pay-result view that adds nothing beyond BaseInterface.
 */
package com.pelbelor.dlmall.shopcar.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;

public interface PayResultActInterface extends BaseInterface {

}
