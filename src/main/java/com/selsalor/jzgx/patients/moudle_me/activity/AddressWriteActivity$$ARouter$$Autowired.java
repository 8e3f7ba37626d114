/*
 * Copies the launching intent's extras into an AddressWriteActivity. "isCreate" is read as a
 * boolean that keeps the field's current value when the extra is absent. "addressUpdateEntity" is
 * read as a Parcelable cast to AddressUpdateEntity and is null when missing. It also looks up a
 * SerializationService through ARouter.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;

public class AddressWriteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressWriteActivity substitute = (AddressWriteActivity)target;
    substitute.isCreate = substitute.getIntent().getBooleanExtra("isCreate", substitute.isCreate);
    substitute.addressUpdateEntity = (AddressUpdateEntity) substitute.getIntent().getParcelableExtra("addressUpdateEntity");
  }
}
