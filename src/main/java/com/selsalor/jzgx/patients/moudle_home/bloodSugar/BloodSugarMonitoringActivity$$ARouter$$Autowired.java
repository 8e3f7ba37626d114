/*
 * ARouter injector: inject casts the target to BloodSugarMonitoringActivity and copies the
 * "hasData" and "cdResult" intent extras into its package-private fields. When an extra is
 * missing, the field keeps its current value.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodSugar;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BloodSugarMonitoringActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BloodSugarMonitoringActivity substitute = (BloodSugarMonitoringActivity)target;
    // The default arguments are the fields' current values, so a fresh activity gets false and 0
    // when the extras are missing.
    substitute.hasData = substitute.getIntent().getBooleanExtra("hasData", substitute.hasData);
    substitute.cdResult = substitute.getIntent().getIntExtra("cdResult", substitute.cdResult);
  }
}
