/*
 * View contract: searchMedicResult delivers a SearchMedicBean, while updateErrorState carries no
 * data.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SearchMedicBean;

public interface ISearchMedicView extends IBaseView {

  void updateErrorState();

  void searchMedicResult(SearchMedicBean data);
}
