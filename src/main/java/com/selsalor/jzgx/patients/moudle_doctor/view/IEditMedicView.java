/*
 * Contract for a medication-plan edit screen: it receives a MedicPlanBean, a unit string and a
 * MedicTime list, plus diss and finishActivity hooks without arguments.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicTime;

import java.util.List;

public interface IEditMedicView extends IBaseView {

  void updateData(MedicPlanBean data);

  void updateUnit(String unit);

  void diss();

  void updateTime(List<MedicTime> timeList);

  void finishActivity();

}
