/*
 * Fills a WriteEvaluateDetailActivity's fields from the intent extras of the same names when
 * inject is called with it. Absent extras leave the fields null, because getStringExtra returns
 * null for a missing key; idComm selects the evaluation the detail screen requests.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteEvaluateDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a WriteEvaluateDetailActivity; any other object throws
    // ClassCastException.
    WriteEvaluateDetailActivity substitute = (WriteEvaluateDetailActivity)target;
    substitute.doctorHeaderUrl = substitute.getIntent().getStringExtra("doctorHeaderUrl");
    substitute.doctorName = substitute.getIntent().getStringExtra("doctorName");
    substitute.doctorDepart = substitute.getIntent().getStringExtra("doctorDepart");
    substitute.doctorTitle = substitute.getIntent().getStringExtra("doctorTitle");
    substitute.doctorHospital = substitute.getIntent().getStringExtra("doctorHospital");
    substitute.idComm = substitute.getIntent().getStringExtra("idComm");
    substitute.tpOrder = substitute.getIntent().getStringExtra("tpOrder");
  }
}
