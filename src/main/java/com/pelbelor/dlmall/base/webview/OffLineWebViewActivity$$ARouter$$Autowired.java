/*
 * Restores the page parameters before OffLineWebViewActivity builds its views. inject casts the
 * target and reads the Serializable "H5ParamsModel" extra into mH5ParamsModel. The field stays
 * null when the extra is missing, so the activity's null checks then skip all setup.
 */
package com.pelbelor.dlmall.base.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;

public class OffLineWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OffLineWebViewActivity substitute = (OffLineWebViewActivity) target;
    substitute.mH5ParamsModel = (H5ParamsModel) substitute.getIntent().getSerializableExtra("H5ParamsModel");
  }
}
