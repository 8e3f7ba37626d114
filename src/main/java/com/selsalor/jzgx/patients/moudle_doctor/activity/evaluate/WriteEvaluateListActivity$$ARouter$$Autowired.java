/*
 * Fills a WriteEvaluateListActivity's idEmp and tagPosition fields from the intent extras of the
 * same names when inject is called with it.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteEvaluateListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WriteEvaluateListActivity substitute = (WriteEvaluateListActivity)target;
    substitute.idEmp = substitute.getIntent().getStringExtra("idEmp");
    // When the "tagPosition" extra is absent, the field keeps its current value, which is 0 if
    // nothing has set it.
    substitute.tagPosition = substitute.getIntent().getIntExtra("tagPosition", substitute.tagPosition);
  }
}
