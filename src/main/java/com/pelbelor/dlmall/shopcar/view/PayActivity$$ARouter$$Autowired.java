/*
 * Reads the orderIds string extra into PayActivity.mOrderIds, which stays null if the extra is
 * absent. PayActivity passes this value to every presenter call.
 */
package com.pelbelor.dlmall.shopcar.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayActivity substitute = (PayActivity)target;
    // getStringExtra returns null when the key is missing.
    substitute.mOrderIds = substitute.getIntent().getStringExtra("orderIds");
  }
}
