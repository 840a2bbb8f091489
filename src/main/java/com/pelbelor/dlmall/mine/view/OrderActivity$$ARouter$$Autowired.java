/*
 * Copies the launching intent's "key_tab_index" int extra into the target OrderActivity's
 * tab_index, and keeps the field's current value when the extra is missing.
 */
package com.pelbelor.dlmall.mine.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderActivity substitute = (OrderActivity)target;
    substitute.tab_index = substitute.getIntent().getIntExtra("key_tab_index", substitute.tab_index);
  }
}
