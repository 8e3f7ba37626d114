/*
 * Copies the string extra "idSvs" from the launching intent into the activity's idSvs field, which
 * loadData later passes to the presenter. The target is cast without a check, so it must be a
 * ServicePackageDetailsActivity.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServicePackageDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServicePackageDetailsActivity substitute = (ServicePackageDetailsActivity)target;
    substitute.idSvs = substitute.getIntent().getStringExtra("idSvs");
  }
}
