/*
 * Contract for an evaluation detail screen: it receives a star count with matching text, a
 * description string and a tag list.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateListEntity;

import java.util.List;

public interface IWriteEvaluateDetailView extends IBaseView {

  void setStarNum(int starNum, String starStr);

  void setEvaluateDesc(String evaluateDesc);

  void setTags(List<EvaluateListEntity.CommConsBean> data);
}
