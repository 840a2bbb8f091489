/*
 * Reads the launching intent's "title" string extra into CollectProductsAct.mTitle when ARouter
 * injects the activity's fields.
 */
package com.pelbelor.dlmall.mine.view.collect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollectProductsAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectProductsAct substitute = (CollectProductsAct)target;
    // Without that extra, getStringExtra returns null and mTitle stays null.
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
  }
}
