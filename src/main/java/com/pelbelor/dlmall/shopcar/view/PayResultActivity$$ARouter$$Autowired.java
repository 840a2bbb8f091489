/*
 * Copies four string extras from a PayResultActivity's launching Intent into its fields, using the
 * same keys as its @Autowired names; an extra that is absent leaves its field null.
 */
package com.pelbelor.dlmall.shopcar.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed anything other than a
    // PayResultActivity.
    PayResultActivity substitute = (PayResultActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
    substitute.mResultCode = substitute.getIntent().getStringExtra("resultCode");
    substitute.mPayRequestUrl = substitute.getIntent().getStringExtra("payRequestUrl");
    substitute.mOrderIds = substitute.getIntent().getStringExtra("orderIds");
  }
}
