/*
 * Copies the "screeningHomeVo" string extra from the launching intent into the
 * ScreenHistoryReportActivity passed to inject. It also fetches the router's SerializationService
 * on every inject call.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScreenHistoryReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScreenHistoryReportActivity substitute = (ScreenHistoryReportActivity)target;
    substitute.screeningHomeVo = substitute.getIntent().getStringExtra("screeningHomeVo");
  }
}
