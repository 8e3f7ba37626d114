/*
 * Copies the launch intent's extras into fields of an AddPatientActivity when inject is called.
 * Boolean and int extras keep the field's current value when the extra is absent. The two string
 * extras become null when absent.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddPatientActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    AddPatientActivity substitute = (AddPatientActivity)target;
    substitute.visiable = substitute.getIntent().getBooleanExtra("visiable", substitute.visiable);
    substitute.isEdit = substitute.getIntent().getIntExtra("isEdit", substitute.isEdit);
    substitute.idPernMed = substitute.getIntent().getStringExtra("idPernMed");
    substitute.isMe = substitute.getIntent().getStringExtra("isMe");
  }
}
