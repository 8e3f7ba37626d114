/*
 * Copies the launch Intent's extras into a DoctorInfoActivity: "idEmp" as a string, and "position"
 * as an int that keeps the field's current value when absent. The router's serialization service
 * is looked up first.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.doctor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DoctorInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoctorInfoActivity substitute = (DoctorInfoActivity)target;
    substitute.idEmp = substitute.getIntent().getStringExtra("idEmp");
    // The field itself is the default, so a missing "position" extra leaves position at 0 unless
    // it was set earlier.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
