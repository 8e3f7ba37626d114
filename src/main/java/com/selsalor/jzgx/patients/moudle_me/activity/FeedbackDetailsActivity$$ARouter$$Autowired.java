/*
 * Fills FeedbackDetailsActivity's recordJson field from the string extra named "recordJson" on the
 * activity's launch intent. The target passed in must be a FeedbackDetailsActivity or the cast
 * fails.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeedbackDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedbackDetailsActivity substitute = (FeedbackDetailsActivity)target;
    substitute.recordJson = substitute.getIntent().getStringExtra("recordJson");
  }
}
