/*
 * ARouter injector for LoginActivity: inject casts the target and copies the intent's "from"
 * string extra into mFrom, which stays null when the extra is absent.
 */
package com.pelbelor.dlmall.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.mFrom = substitute.getIntent().getStringExtra("from");
  }
}
