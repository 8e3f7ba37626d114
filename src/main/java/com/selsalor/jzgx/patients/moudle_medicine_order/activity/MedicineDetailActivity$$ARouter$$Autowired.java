/*
 * Fills MedicineDetailActivity's cd and medIconUrl from the String extras of the same names on the
 * launching Intent. A missing cd leaves null, and getMedDetail then closes the page without making
 * a request.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedicineDetailActivity$$ARouter$$Autowired implements ISyringe
{
  private SerializationService serializationService;
  
  public void inject(Object target)
  {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedicineDetailActivity activity = (MedicineDetailActivity)target;
    activity.cd = activity.getIntent().getStringExtra("cd");
    activity.medIconUrl = activity.getIntent().getStringExtra("medIconUrl");
  }
}
