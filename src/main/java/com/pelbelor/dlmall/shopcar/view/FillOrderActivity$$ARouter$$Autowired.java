/*
 * Copies three launch extras from a FillOrderActivity's intent into its fields: the sku id string,
 * the total count string and a serializable parameter model. FillOrderActivity opts in through
 * isARouterInject, and its initData reads these fields to choose which order request to send.
 */
package com.pelbelor.dlmall.shopcar.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelbelor.dlmall.base.webview.model.H5ToAppParamsModel;

public class FillOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FillOrderActivity substitute = (FillOrderActivity)target;
    // getStringExtra gives null when the key is absent, and a null or empty skuIds lets initData
    // take the parameter-model path.
    substitute.skuIds = substitute.getIntent().getStringExtra("skuIds");
    substitute.totalCount = substitute.getIntent().getStringExtra("total_count");
    // A missing extra yields null; an extra of another Serializable type makes this cast throw
    // ClassCastException.
    substitute.mParamsModel = (com.pelbelor.dlmall.base.webview.model.H5ToAppParamsModel) substitute.getIntent().getSerializableExtra("paramsModel");
  }
}
