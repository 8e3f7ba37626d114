/*
 * Copies the "idPern" extra from the launching intent into the record screen's field when the
 * routing library injects it.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodPressure;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BloodPressureRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BloodPressureRecordActivity substitute = (BloodPressureRecordActivity)target;
    // Yields null when the intent carries no "idPern" extra, and that null then goes out in every
    // request.
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
