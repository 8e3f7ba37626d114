/*
 * Fetches medication reminders and updates a medication's status through static methods, so
 * callers need no instance.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.entity.MedicationRemindEntity;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 获取用药提醒
 */
public class MedicationRemindModel {

    public static Observable<ResBean<MedicationRemindEntity>> getMedicationRemind(Map<String, String> param) {
        return DoctorApiServiceUtils.createService().getMedicationRemind(param);
    }

    /**
     * Unlike the fetch, the status update first wraps its map with
     * RxPartMapUtils.toRequestBodyOfMap; the Integer result is whatever the server returns inside
     * the ResBean.
     */
    public static Observable<ResBean<Integer>> updateMedicationStatus(Map<String,String> param) {
        return DoctorApiServiceUtils.createService().updateMedicationStatus(RxPartMapUtils.toRequestBodyOfMap(param));
    }
}
