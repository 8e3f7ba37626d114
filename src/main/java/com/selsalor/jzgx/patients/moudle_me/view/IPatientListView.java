/*
 * Receives the list from PatientListPresenter, which calls disMiss only after a failed request.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;

import java.util.List;

public interface IPatientListView extends IBaseView {
    void patientListResult(List<PatientListVo> patientListVos);
    void disMiss();
}
