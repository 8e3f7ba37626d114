/*
 * Copies the launch extras from a BPReportActivity's Intent into its fields, using the same key
 * names as the fields. The boolean and int extras fall back to the field's current value when a
 * key is absent. The String and serializable extras become null when a key is absent.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodPressureReport;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;

import java.util.ArrayList;

public class BPReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BPReportActivity, or this cast throws ClassCastException.
    BPReportActivity substitute = (BPReportActivity)target;
    substitute.isValidity = substitute.getIntent().getBooleanExtra("isValidity", substitute.isValidity);
    // The unchecked cast trusts the sender to pass an ArrayList of RecordsBean under "records".
    // When the extra is missing, records becomes null, and loadData handles that case.
    substitute.records = (java.util.ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean>)substitute.getIntent().getSerializableExtra("records");
    substitute.isCreatingReport = substitute.getIntent().getBooleanExtra("isCreatingReport", substitute.isCreatingReport);
    substitute.idEmp = substitute.getIntent().getStringExtra("idEmp");
    substitute.serviceDays = substitute.getIntent().getIntExtra("serviceDays",substitute.serviceDays);
    substitute.bpReportContent = substitute.getIntent().getStringExtra("bpReportContent");
    substitute.openFun = substitute.getIntent().getBooleanExtra("openFun",substitute.openFun);
    substitute.idPern = substitute.getIntent().getStringExtra("idPern");
  }
}
