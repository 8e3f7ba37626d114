/*
 * Fills MedPlanActivity's idMedpres, dtmExpiry and urlPres from the String extras of the same
 * names on its launching Intent. Each missing extra leaves its field null, because no default is
 * given.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedPlanActivity$$ARouter$$Autowired implements ISyringe
{
  private SerializationService serializationService;
  
  public void inject(Object target)
  {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedPlanActivity activity = (MedPlanActivity)target;
    activity.idMedpres = activity.getIntent().getStringExtra("idMedpres");
    activity.dtmExpiry = activity.getIntent().getStringExtra("dtmExpiry");
    activity.urlPres = activity.getIntent().getStringExtra("urlPres");
  }
}
