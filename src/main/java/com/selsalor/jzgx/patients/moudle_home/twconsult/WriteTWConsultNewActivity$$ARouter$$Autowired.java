/*
 * Copies the intent extras onto a WriteTWConsultNewActivity when ARouter injects it, one extra per
 * field under the field's own name. The string fields become null when their extra is missing. The
 * showReserve flag keeps its current value when its extra is missing. Injection must happen before
 * the activity reads these fields to build its form or its requests.
 */
package com.selsalor.jzgx.patients.moudle_home.twconsult;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteTWConsultNewActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Looked up on every inject call, although none of the extras below are read through it.
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Only safe when the object being injected is a WriteTWConsultNewActivity; any other type
    // throws ClassCastException here.
    WriteTWConsultNewActivity substitute = (WriteTWConsultNewActivity)target;
    substitute.cdSv = substitute.getIntent().getStringExtra("cdSv");
    substitute.idEmp = substitute.getIntent().getStringExtra("idEmp");
    substitute.idSvRights = substitute.getIntent().getStringExtra("idSvRights");
    substitute.idSvsetRights = substitute.getIntent().getStringExtra("idSvsetRights");
    substitute.idSvsetSpec = substitute.getIntent().getStringExtra("idSvsetSpec");
    substitute.cdSvs = substitute.getIntent().getStringExtra("cdSvs");
    substitute.idSvs = substitute.getIntent().getStringExtra("idSvs");
    substitute.totalFee = substitute.getIntent().getStringExtra("totalFee");
    substitute.docName = substitute.getIntent().getStringExtra("docName");
    substitute.empIdentifier = substitute.getIntent().getStringExtra("empIdentifier");
    substitute.jobTitle = substitute.getIntent().getStringExtra("jobTitle");
    substitute.naCdHospital = substitute.getIntent().getStringExtra("naCdHospital");
    substitute.docAvator = substitute.getIntent().getStringExtra("docAvator");
    // The field's current value is the fallback, so a missing extra leaves the default of false.
    substitute.showReserve = substitute.getIntent().getBooleanExtra("showReserve", substitute.showReserve);
    substitute.isWho = substitute.getIntent().getStringExtra("isWho");
  }
}
