/*
 * Lists medication plans from a string query map and deletes or stops a plan. Each method passes
 * its argument directly to the doctor API service and returns its Observable. The delete goes
 * through the same service method that EditMedicModel uses.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBeanNewVo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class MedicPlanModel implements IBaseModel {
    /**
     * The param map is forwarded unchanged, so its keys must already match what the service
     * expects.
     */
    public Observable<ResBean<MedicPlanBeanNewVo>> medicPlanList(Map<String, String> param) {
        return DoctorApiServiceUtils.createService().medicPlanList(param);

    }

    public Observable<ResBean<Object>> delMedicPlan(RequestBody medId) {
        return DoctorApiServiceUtils.createService().delMedicPlan(medId);
    }

    public Observable<ResBean<Object>> stopMedicPlan(RequestBody medId) {
        return DoctorApiServiceUtils.createService().stopMedicPlan(medId);
    }

}
