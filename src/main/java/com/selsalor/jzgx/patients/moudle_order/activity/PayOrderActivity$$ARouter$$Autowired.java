/*
 * Copies Intent extras into a PayOrderActivity's package-visible fields when inject is called with
 * that activity as the target. Eleven string fields are read by key, so a missing key leaves the
 * field null, and payType is read as an int.
 */
package com.selsalor.jzgx.patients.moudle_order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    PayOrderActivity substitute = (PayOrderActivity)target;
    substitute.idOrder = substitute.getIntent().getStringExtra("idOrder");
    substitute.noOrder = substitute.getIntent().getStringExtra("noOrder");
    substitute.isWho = substitute.getIntent().getStringExtra("isWho");
    substitute.docName = substitute.getIntent().getStringExtra("docName");
    substitute.money = substitute.getIntent().getStringExtra("money");
    substitute.typeName = substitute.getIntent().getStringExtra("typeName");
    substitute.idEmp = substitute.getIntent().getStringExtra("idEmp");
    substitute.empIdentifier = substitute.getIntent().getStringExtra("empIdentifier");
    substitute.jobTitle = substitute.getIntent().getStringExtra("jobTitle");
    substitute.naCdHospital = substitute.getIntent().getStringExtra("naCdHospital");
    substitute.docAvator = substitute.getIntent().getStringExtra("docAvator");
    // The field's current value is the default, so an absent extra keeps what payType held before
    // injection, which is 0 for a new activity.
    substitute.payType = substitute.getIntent().getIntExtra("payType", substitute.payType);
  }
}
