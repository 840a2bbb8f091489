/*
 * Copies the launching Intent's extras into MyWebViewActivity before it is used. inject casts the
 * target and reads "param_url" into mUrl and "type" into mType; either field stays null when its
 * extra is absent.
 */
package com.pelbelor.dlmall.base.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyWebViewActivity substitute = (MyWebViewActivity) target;
    substitute.mUrl = substitute.getIntent().getStringExtra("param_url");
    substitute.mType = substitute.getIntent().getStringExtra("type");
  }
}
