/*
 * View contract with three hooks: an error-state update carrying no data, a ProcessingRightsVo
 * result, and a MyRightsVo list result.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import com.selsalor.jzgx.patients.common.bean.MyRightsVo;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_doctor.entity.ProcessingRightsVo;

import java.util.List;

public interface IMyRightsView extends IBaseView {

  void updateErrorState();

  void processingRightResult(ProcessingRightsVo data);

  void myRightsResult(List<MyRightsVo> data);
}
