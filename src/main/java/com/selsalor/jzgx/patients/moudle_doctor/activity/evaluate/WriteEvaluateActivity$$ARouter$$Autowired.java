/*
 * Copies intent extras into the package-visible fields of the WriteEvaluateActivity passed to
 * inject, one field per extra key of the same name. This lets the activity read the doctor
 * details, order type and list position as plain fields once injection has run.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteEvaluateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a WriteEvaluateActivity; any other object throws
    // ClassCastException here.
    WriteEvaluateActivity substitute = (WriteEvaluateActivity)target;
    // getStringExtra returns null for a missing key, so any absent extra leaves its field null;
    // the activity guards several of these with TextUtils.isEmpty before display.
    substitute.doctorHeaderUrl = substitute.getIntent().getStringExtra("doctorHeaderUrl");
    substitute.doctorName = substitute.getIntent().getStringExtra("doctorName");
    substitute.doctorDepart = substitute.getIntent().getStringExtra("doctorDepart");
    substitute.doctorTitle = substitute.getIntent().getStringExtra("doctorTitle");
    substitute.doctorHospital = substitute.getIntent().getStringExtra("doctorHospital");
    substitute.idEmp = substitute.getIntent().getStringExtra("idEmp");
    substitute.sdCommType = substitute.getIntent().getStringExtra("sdCommType");
    substitute.idCommRef = substitute.getIntent().getStringExtra("idCommRef");
    substitute.tpOrder = substitute.getIntent().getStringExtra("tpOrder");
    // When the "listPosition" extra is absent, the field keeps whatever it already holds, which is
    // 0 for an int field nobody has set.
    substitute.listPosition = substitute.getIntent().getIntExtra("listPosition", substitute.listPosition);
    substitute.nmCommRef = substitute.getIntent().getStringExtra("nmCommRef");
  }
}
