/*
 * Copies the "idPern" string extra from the launching intent into a BloodPressureEntryActivity's
 * idPern field when ARouter calls inject with that activity; any other target type fails the cast.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodPressure;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BloodPressureEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BloodPressureEntryActivity substitute = (BloodPressureEntryActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
