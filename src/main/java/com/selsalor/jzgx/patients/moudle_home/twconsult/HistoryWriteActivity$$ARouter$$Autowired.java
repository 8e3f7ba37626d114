/*
 * Fills HistoryWriteActivity's cdSv field from the launch intent's "cdSv" string extra, after
 * fetching a SerializationService from the router.
 */
package com.selsalor.jzgx.patients.moudle_home.twconsult;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HistoryWriteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HistoryWriteActivity substitute = (HistoryWriteActivity)target;
    substitute.cdSv = substitute.getIntent().getStringExtra("cdSv");
  }
}
