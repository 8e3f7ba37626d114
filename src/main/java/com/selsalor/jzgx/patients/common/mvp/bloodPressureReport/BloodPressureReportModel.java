/*
 * Data layer for blood pressure reports: each method packs its arguments into a map under the
 * server's key names and returns the API service's observable, one for a paged report list and one
 * for creating a report.
 */
package com.selsalor.jzgx.patients.common.mvp.bloodPressureReport;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BloodPressureReportModel extends BaseModel {
    /**
     * currentPage and pageSize are sent exactly as given; the presenter always asks for 20 per
     * page.
     */
    public Observable<ResBean<BloodPressureReportListEntity>> getBloodPressureReportList(String idPern, int currentPage, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("idPern", idPern);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        return CommonApiServiceUtils.createService().getBloodPressureReportList(map);
    }

    /**
     * Takes idEmp before idPern, the reverse of the list call's leading idPern, so callers must
     * keep the order straight.
     */
    public  Observable<ResBean<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean>> createBloodPressureReport(String idEmp, String idPern, int tpReport) {
        Map<String, Object> map = new HashMap<>();
        map.put("idPern", idPern);
        map.put("idEmp", idEmp);
        map.put("tpReport", tpReport);
        return CommonApiServiceUtils.createService().createBloodPressureReport(map);
    }
}
