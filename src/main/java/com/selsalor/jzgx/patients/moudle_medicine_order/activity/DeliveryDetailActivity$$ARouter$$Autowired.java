/*
 * Called by ARouter's injection with a DeliveryDetailActivity as the target, it copies the "noLog"
 * string extra from that activity's Intent into the activity's noLog field.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeliveryDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeliveryDetailActivity substitute = (DeliveryDetailActivity)target;
    // When the Intent carries no "noLog" extra, getStringExtra returns null and noLog is set to
    // null.
    substitute.noLog = substitute.getIntent().getStringExtra("noLog");
  }
}
