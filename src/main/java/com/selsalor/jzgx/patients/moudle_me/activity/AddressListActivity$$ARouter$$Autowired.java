/*
 * Sets AddressListActivity.itemClickable from the boolean intent extra of the same name. When the
 * extra is absent the field keeps its current value, which is false for a fresh instance.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressListActivity substitute = (AddressListActivity)target;
    substitute.itemClickable = substitute.getIntent().getBooleanExtra("itemClickable", substitute.itemClickable);
  }
}
