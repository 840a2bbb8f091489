/*
 * Copies the "url" and "mode" extras from the launching intent into the target
 * SonicWebViewActivity's fields each time inject is called.
 */
package com.pelbelor.dlmall.base.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SonicWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SonicWebViewActivity substitute = (SonicWebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    // The current field value is the default, so an intent without a "mode" extra leaves mode at
    // whatever it held before injection.
    substitute.mode = substitute.getIntent().getIntExtra("mode", substitute.mode);
  }
}
