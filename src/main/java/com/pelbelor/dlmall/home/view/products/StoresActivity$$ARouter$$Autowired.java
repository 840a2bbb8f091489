/*
 * Fills StoresActivity's mDisplayId from the "displayId" intent extra and type from the "type"
 * extra when inject runs; a missing type extra keeps the field's current value, and a missing
 * displayId gives null.
 */
package com.pelbelor.dlmall.home.view.products;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoresActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoresActivity substitute = (StoresActivity)target;
    substitute.mDisplayId = substitute.getIntent().getStringExtra("displayId");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
