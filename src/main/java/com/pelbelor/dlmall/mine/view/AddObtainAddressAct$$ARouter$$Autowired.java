/*
 * Copies two intent extras of AddObtainAddressAct into its fields when inject is called with that
 * activity: accountAddressId as a string and mAddressListBean as a serializable address item.
 */
package com.pelbelor.dlmall.mine.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelbelor.lib_network.bean.mine.address.ObtainAddressListBean;

public class AddObtainAddressAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddObtainAddressAct substitute = (AddObtainAddressAct)target;
    substitute.accountAddressId = substitute.getIntent().getStringExtra("accountAddressId");
    // An absent extra leaves the field null, which initView treats as create mode; a Serializable
    // of another type makes the cast throw ClassCastException.
    substitute.mAddressListBean = (ObtainAddressListBean.DataBean.AddressListBean) substitute.getIntent().getSerializableExtra("AddressListBean");
  }
}
