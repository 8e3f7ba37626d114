/*
 * Contract for a doctor-profile screen: its implementer receives base info, statistics, an
 * evaluation count, a praise rate and tags, my-doctor and attention flags, expert and description
 * text, and the service and evaluation list counts, all as ready strings, booleans or ints.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateListEntity;

import java.util.List;

public interface IDoctorInfoView extends IBaseView {

  void setDoctorBaseInfoMsg(String portraitUrl, String name, String title, boolean isOnLine, boolean isCardOpen, String deptName, String hospitalName, String serviceInfo);

  void setDoctorStatisticsMsg(String busyStatus, String diseaseRate, String evaluatePoint);

  void setEvaluateCount(String num);

  void setPraiseRate(String praiseRate);

  void setEvaluateTags(List<EvaluateListEntity.CommConsBean> labelList);

  void updateIsMyDoctor(boolean isMyDoctor);

  void updateAttentionStatus(boolean isCollection);

  void updateAdeptAndIntroStatus(String IsExpert, String Describe);

  void updateServiceListAndEvaluateListState(int serviceListCount, int evaluateCount);

  /**
   * Takes the same base-info fields as setDoctorBaseInfoMsg, minus serviceInfo, plus docId, sex,
   * content and workAge.
   */
  void setSharedDoctorInfo(String portraitUrl, String name, String title, boolean isOnLine, boolean isCardOpen, String deptName, String hospitalName, String docId, String sex, String content, String workAge);
}
