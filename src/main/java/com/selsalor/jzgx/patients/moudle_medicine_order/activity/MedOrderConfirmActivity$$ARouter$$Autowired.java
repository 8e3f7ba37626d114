/*
 * Called by ARouter's injection with a MedOrderConfirmActivity as the target, it fills that
 * activity's four String fields from its Intent extras. These are the plan JSON under
 * "MedPlanEntity", plus "dtmExpiry", "urlPres" and "noPres", which the activity hands on when the
 * prescription row is tapped.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedOrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedOrderConfirmActivity substitute = (MedOrderConfirmActivity)target;
    // The extra key is "MedPlanEntity", capitalised unlike the field; any missing extra leaves its
    // field null.
    substitute.medPlanEntity = substitute.getIntent().getStringExtra("MedPlanEntity");
    substitute.dtmExpiry = substitute.getIntent().getStringExtra("dtmExpiry");
    substitute.urlPres = substitute.getIntent().getStringExtra("urlPres");
    substitute.noPres = substitute.getIntent().getStringExtra("noPres");
  }
}
