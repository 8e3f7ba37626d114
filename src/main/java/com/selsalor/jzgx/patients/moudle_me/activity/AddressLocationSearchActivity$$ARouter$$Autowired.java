/*
 * Fills the cityName field of an AddressLocationSearchActivity from the launching intent's
 * "cityName" string extra. inject casts its target, so it must be given that activity type, and it
 * also looks up a SerializationService through ARouter.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressLocationSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressLocationSearchActivity substitute = (AddressLocationSearchActivity)target;
    substitute.cityName = substitute.getIntent().getStringExtra("cityName");
  }
}
