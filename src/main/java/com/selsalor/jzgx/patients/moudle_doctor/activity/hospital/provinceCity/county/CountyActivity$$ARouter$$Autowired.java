/*
 * Fills a CountyActivity's countyData from the "countyData" extra of its launching Intent, before
 * the screen builds its adapter from that list.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.county;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;

import java.util.ArrayList;

public class CountyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CountyActivity substitute = (CountyActivity)target;
    // Null if the Intent carries no such extra, since getSerializableExtra returns null in that
    // case.
    substitute.countyData = (ArrayList<RegionEntity>)substitute.getIntent().getSerializableExtra("countyData");
  }
}
