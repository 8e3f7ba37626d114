/*
 * Fills OrderListActivity fields from its launch intent through ARouter's injector interface.
 * inject casts the target and sets nowPosition from the "nowPosition" int extra, keeping the
 * field's current value when that extra is missing.
 */
package com.selsalor.jzgx.patients.moudle_order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity substitute = (OrderListActivity)target;
    substitute.nowPosition = substitute.getIntent().getIntExtra("nowPosition", substitute.nowPosition);
  }
}
