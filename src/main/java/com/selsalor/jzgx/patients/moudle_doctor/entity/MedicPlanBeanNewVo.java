/*
 * Wraps plan entries with a sync flag and source name, and builds the sync prompt.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import java.util.List;

public class MedicPlanBeanNewVo {

  public List<MedicPlanBean> recordList;
  public String synchro;//1代表弹窗询问是否同步
  public String synchroSource;  //同步来源名称

  /**
   * A null synchro gives false, not an exception.
   */
  public boolean isMarge() {
    return "1".equals(synchro);
  }

  public String getMessage() {
    return new StringBuffer("您已在")
        .append(synchroSource)
        .append("中完善用药方案，是否同步到用药计划中？").toString();
  }

}
