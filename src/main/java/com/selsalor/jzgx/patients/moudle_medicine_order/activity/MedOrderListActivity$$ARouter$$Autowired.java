/*
 * Copies the "position" int extra of the launching Intent into MedOrderListActivity.position when
 * inject is called. A missing extra leaves the field at its current value, and a target of any
 * other type throws ClassCastException.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedOrderListActivity$$ARouter$$Autowired implements ISyringe
{
  private SerializationService serializationService;
  
  public void inject(Object target)
  {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedOrderListActivity activity = (MedOrderListActivity)target;
    activity.position = activity.getIntent().getIntExtra("position", activity.position);
  }
}
