/*
 * View contract for the report list: receives a page of records with the report-creating flag, or
 * a failure signal, plus toasts.
 */
package com.selsalor.jzgx.patients.common.mvp.bloodPressureReport;

import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;

import java.util.ArrayList;

public interface IBloodPressureReportView extends IBaseView{
    void getBPReportListSuccess(ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> bloodPressureReportList, boolean isReportCreating);
    void getBPReportListFailure();

}
