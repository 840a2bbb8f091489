/*
 * Copies a MsgChatActivity's launch intent extras into its fields during ARouter injection:
 * "title_act" fills mTitle and "chatInfo" fills mChatInfo. The extra keys must match the
 * @Autowired names on the fields.
 */
package com.pelbelor.dlmall.home.view.msg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class MsgChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws for any target that is not a MsgChatActivity or one of its subclasses.
    MsgChatActivity substitute = (MsgChatActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("title_act");
    substitute.mChatInfo = (ChatInfo) substitute.getIntent().getSerializableExtra("chatInfo");
  }
}
