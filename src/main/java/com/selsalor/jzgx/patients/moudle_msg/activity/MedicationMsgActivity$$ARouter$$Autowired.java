/*
 * Copies the message category code and its display name from a MedicationMsgActivity's launch
 * Intent into its fields; a missing extra leaves the field null.
 */
package com.selsalor.jzgx.patients.moudle_msg.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedicationMsgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedicationMsgActivity substitute = (MedicationMsgActivity)target;
    // The category code decides which messages are loaded and how taps are routed. The name
    // becomes the page title.
    substitute.cdMsgBizCa = substitute.getIntent().getStringExtra("cdMsgBizCa");
    substitute.nmMsgBizCa = substitute.getIntent().getStringExtra("nmMsgBizCa");
  }
}
