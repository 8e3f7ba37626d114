/*
 * Loads the blood pressure report list through the model and HttpReqHelper, then either navigates
 * or feeds the view. A first load (isLoadMore false) shows a dialog and, when the server allows
 * entry or openFun is set, opens the report screen via HomeIntent with the records; otherwise it
 * opens the service package list. A load-more call instead hands the records to the view or
 * reports failure. Creating a report shows a dialog and stamps the requested tpReport on the
 * returned record.
 */
package com.selsalor.jzgx.patients.common.mvp.bloodPressureReport;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;

import java.util.ArrayList;

public class BloodPressureReportPresenter extends BasePresenter<BloodPressureReportModel, IBloodPressureReportView> {

    private final BloodPressureReportModel bloodPressureReportModel;
    private IBloodPressureReportView iBloodPressureReportView;
    private BaseActivity activity;
    private int currentPage;

    public BloodPressureReportPresenter(IBloodPressureReportView iView, BaseActivity activity) {
        super(iView);
        this.iBloodPressureReportView = iView;
        this.activity = activity;
        bloodPressureReportModel = new BloodPressureReportModel();
    }

    /**
     * Page size is fixed at 20; the page number comes from the caller on each call, and idEmp is
     * only forwarded to the report screen.
     */
    public void getBloodPressureReportList(int currentPage, String idPern, boolean isLoadMore, String idEmp) {
        HttpReqHelper.reqHttpResBean(activity, bloodPressureReportModel.getBloodPressureReportList(idPern, currentPage, 20), new HttpReqCallback<BloodPressureReportListEntity>() {

            @Override
            public void onStart() {
                super.onStart();
                // Only a first load shows the dialog.
                if (!isLoadMore) {
                    activity.showDialog();
                }
            }

            @Override
            public void onSuccess(BloodPressureReportListEntity bloodPressureReportListEntity) {
                // Dismissed on every success path, including load-more where no dialog was shown.
                activity.dismissDialog();
                if (bloodPressureReportListEntity == null) {
                    iBloodPressureReportView.showToast("加载血压报告数据失败");
                    iBloodPressureReportView.getBPReportListFailure();
                    return;
                }

                BloodPressureReportListEntity.DhmtcPressureReportPagesBean dhmtcPressureReportPages = bloodPressureReportListEntity.getDhmtcPressureReportPages();
                // A missing page object or records list becomes an empty list, so neither the
                // report screen nor the view receives null records.
                ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> records = dhmtcPressureReportPages != null ? dhmtcPressureReportPages.getRecords() : null;
                ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> createRecords = (records == null ? new ArrayList<>() : records);

                // Entry allowed: a first load opens the report screen, passing openFun as the
                // server sent it; load-more delivers the page and the report-creating flag to the
                // view.
                if (bloodPressureReportListEntity.canEntryReportPage()) {
                    if (!isLoadMore) {
                        HomeIntent.openBPReportActivity(bloodPressureReportListEntity.openFun(), bloodPressureReportListEntity.isSvsetRightsValidity(), createRecords, idEmp, bloodPressureReportListEntity.isReportCreating(), bloodPressureReportListEntity.getServiceDays(), idPern);
                    } else {
                        iBloodPressureReportView.getBPReportListSuccess(createRecords, bloodPressureReportListEntity.isReportCreating());
                    }
                } else {
                    // Entry not allowed: a first load still opens the report screen when openFun
                    // is true, otherwise it opens the service package list with the code
                    // cabPRptSrv; load-more reports failure.
                    if (!isLoadMore) {
                        // Example: canEntryReportPage false, openFun true and isLoadMore false
                        // lead to openBPReportActivity with openFun true and the service days from
                        // the bean.
                        if (bloodPressureReportListEntity.openFun()) {
                            HomeIntent.openBPReportActivity(bloodPressureReportListEntity.openFun(), bloodPressureReportListEntity.isSvsetRightsValidity(), createRecords, idEmp, bloodPressureReportListEntity.isReportCreating(), bloodPressureReportListEntity.getServiceDays(), idPern);
                        } else {
                            DoctorIntent.openServicePackageListActivity("cabPRptSrv");
                        }
                    } else {
                        iBloodPressureReportView.getBPReportListFailure();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isAutoHandledErr) {
                // Request errors close the dialog, toast the message and notify the view, for
                // first loads and load-more alike.
                activity.dismissDialog();
                iBloodPressureReportView.showToast(msg);
                iBloodPressureReportView.getBPReportListFailure();
            }
        });
    }

    public void createBloodPressureReport(String idEmp, String idPern, int tpReport) {
        HttpReqHelper.reqHttpResBean(activity, bloodPressureReportModel.createBloodPressureReport(idEmp, idPern, tpReport), new HttpReqCallback<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean>() {
            @Override
            public void onStart() {
                super.onStart();
                // Shows the dialog on every call, unlike the list request.
                activity.showDialog();
            }

            @Override
            public void onSuccess(BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean records) {
                activity.dismissDialog();
                // A null record toasts a fixed message and stops before any field is set.
                if(records == null) {
                    iBloodPressureReportView.showToast("血压报告生成失败");
                   return;
                }
                // Copies the requested report type onto the record the server returned.
                records.setTpReport(tpReport);


            }

            @Override
            public void onFailure(String code, String msg, boolean isAutoHandledErr) {
                activity.dismissDialog();
                iBloodPressureReportView.showToast(msg);
            }
        });
    }
}
