/*
 * Copies launch extras into a MyRightsActivity when ARouter injects it: the "idPern" string extra
 * replaces the field, while the "from" int extra replaces it only if present and otherwise leaves
 * the field's current value.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyRightsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyRightsActivity substitute = (MyRightsActivity)target;
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
