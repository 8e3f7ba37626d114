/*
 * Fills a CityActivity's cityData from the "cityData" extra of the Intent that launched it, so the
 * city list is in place before the screen builds its adapter.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.city;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;

import java.util.ArrayList;

public class CityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CityActivity substitute = (CityActivity)target;
    // This is null when the Intent has no such extra.
    substitute.cityData = (ArrayList<RegionEntity>)substitute.getIntent().getSerializableExtra("cityData");
  }
}
