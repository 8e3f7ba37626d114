/*
 * Copies the string extra "cdSvsca" from the launching intent into the activity's cdSvsca field,
 * which initView hands to the presenter. The target is cast without a check, so it must be a
 * ServicePackageListActivity.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServicePackageListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServicePackageListActivity substitute = (ServicePackageListActivity)target;
    substitute.cdSvsca = substitute.getIntent().getStringExtra("cdSvsca");
  }
}
