/*
 * Called by ARouter's injection with a DeliveryListActivity as the target, it copies the "idOrder"
 * string extra from that activity's Intent into the activity's idOrder field.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeliveryListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeliveryListActivity substitute = (DeliveryListActivity)target;
    // When the Intent carries no "idOrder" extra, getStringExtra returns null and idOrder is set
    // to null.
    substitute.idOrder = substitute.getIntent().getStringExtra("idOrder");
  }
}
