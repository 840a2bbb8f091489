/*
 * Copies the launching intent's "nick_name" string extra into NickNameSetActivity's nickName when
 * inject runs. The target must be that activity or the cast fails, and an absent extra gives null.
 */
package com.pelbelor.dlmall.mine.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NickNameSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NickNameSetActivity substitute = (NickNameSetActivity)target;
    substitute.nickName = substitute.getIntent().getStringExtra("nick_name");
  }
}
