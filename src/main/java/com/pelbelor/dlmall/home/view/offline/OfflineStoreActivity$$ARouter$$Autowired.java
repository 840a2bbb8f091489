/*
 * Copies the "cityName" intent extra into OfflineStoreActivity's cityName field when inject is
 * called with that activity; any other target fails the cast, and a missing extra leaves cityName
 * null.
 */
package com.pelbelor.dlmall.home.view.offline;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OfflineStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OfflineStoreActivity substitute = (OfflineStoreActivity)target;
    substitute.cityName = substitute.getIntent().getStringExtra("cityName");
  }
}
