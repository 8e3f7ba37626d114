/*
 * Copies intent extras into AddCourseActivity's package-visible fields. title and content are read
 * as strings, which stay null when absent. showDel is read as a boolean that keeps the field's
 * current value when its extra is missing.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCourseActivity substitute = (AddCourseActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.showDel = substitute.getIntent().getBooleanExtra("showDel", substitute.showDel);
  }
}
