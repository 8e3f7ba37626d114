/*
 * Copies the extras of an InquiryDetailsActivity's launch Intent into that activity's fields of
 * the same names, under ARouter's ISyringe injection contract. Strings and the list are read with
 * no default. The flag and int fields fall back to their current values.
 */
package com.selsalor.jzgx.patients.moudle_msg.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class InquiryDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InquiryDetailsActivity substitute = (InquiryDetailsActivity)target;
    substitute.idPerform = substitute.getIntent().getStringExtra("idPerform");
    // Booleans and ints pass the field's present value as the default, so a missing extra leaves
    // the field unchanged (false or 0 unless it was set earlier); a missing string extra becomes
    // null.
    substitute.isNeedId = substitute.getIntent().getBooleanExtra("isNeedId", substitute.isNeedId);
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.sexAge = substitute.getIntent().getStringExtra("sexAge");
    substitute.bpNumber = substitute.getIntent().getStringExtra("bpNumber");
    substitute.seeDocCase = substitute.getIntent().getStringExtra("seeDocCase");
    substitute.confirmDisease = substitute.getIntent().getStringExtra("confirmDisease");
    substitute.illnessDescribe = substitute.getIntent().getStringExtra("illnessDescribe");
    // The extra must have been stored as a Serializable ArrayList, or this cast throws. A missing
    // extra yields null, which the activity treats as having no attachments.
    substitute.diseaseAtch = (ArrayList<String>) substitute.getIntent().getSerializableExtra("diseaseAtch");
    substitute.fgMedHospital = substitute.getIntent().getIntExtra("fgMedHospital", substitute.fgMedHospital);
    substitute.fgVoucher = substitute.getIntent().getIntExtra("fgVoucher", substitute.fgVoucher);
    substitute.jsonHospital = substitute.getIntent().getStringExtra("jsonHospital");
    substitute.nmHospital = substitute.getIntent().getStringExtra("nmHospital");
  }
}
