/*
 * Sets ObtainProductsAddressAct's from field from the launching intent's "from" string extra on
 * inject. A missing extra leaves it null, and the address list then ignores row taps.
 */
package com.pelbelor.dlmall.mine.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ObtainProductsAddressAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ObtainProductsAddressAct substitute = (ObtainProductsAddressAct)target;
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}
