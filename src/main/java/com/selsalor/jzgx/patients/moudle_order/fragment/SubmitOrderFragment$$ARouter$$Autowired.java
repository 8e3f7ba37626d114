/*
 * Fills a SubmitOrderFragment's fields from its argument Bundle: inject casts the target, reads
 * goodsDetails as a Parcelable and the other eight values as strings, each under the key that
 * matches its field name.
 */
package com.selsalor.jzgx.patients.moudle_order.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;

public class SubmitOrderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SubmitOrderFragment whose arguments are set, and a key missing from the
    // Bundle leaves its field null.
    SubmitOrderFragment substitute = (SubmitOrderFragment)target;
    substitute.goodsDetails = (ServicePackageDetailsEntity) substitute.getArguments().getParcelable("goodsDetails");
    substitute.idEmp = substitute.getArguments().getString("idEmp");
    substitute.headerUrl = substitute.getArguments().getString("headerUrl");
    substitute.doctorName = substitute.getArguments().getString("doctorName");
    substitute.title = substitute.getArguments().getString("title");
    substitute.dept = substitute.getArguments().getString("dept");
    substitute.hospital = substitute.getArguments().getString("hospital");
    substitute.priceDiscount = substitute.getArguments().getString("priceDiscount");
    substitute.idSvsetSpec = substitute.getArguments().getString("idSvsetSpec");
  }
}
