/*
 * Fills SearchResultActivity's routed argument: inject looks up the serialization service, casts
 * the target and copies the "search_content" string extra from its launching intent into
 * searchContent.
 */
package com.pelbelor.dlmall.home.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    // getStringExtra yields null when the intent has no such extra.
    substitute.searchContent = substitute.getIntent().getStringExtra("search_content");
  }
}
