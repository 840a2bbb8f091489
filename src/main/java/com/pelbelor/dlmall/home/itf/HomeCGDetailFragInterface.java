/*
 * View contract that adds nothing to BaseInterface.
 */
package com.pelbelor.dlmall.home.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;

public interface HomeCGDetailFragInterface extends BaseInterface {
}
