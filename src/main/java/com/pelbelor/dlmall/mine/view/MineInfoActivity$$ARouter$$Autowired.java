/*
 * Fills MineInfoActivity's nickName and userImg from the launching intent's "nick_name" and
 * "header_url" string extras when inject is called with that activity. An absent extra leaves its
 * field null, and any other target type fails the cast.
 */
package com.pelbelor.dlmall.mine.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineInfoActivity substitute = (MineInfoActivity)target;
    substitute.nickName = substitute.getIntent().getStringExtra("nick_name");
    substitute.userImg = substitute.getIntent().getStringExtra("header_url");
  }
}
