/*
 * Loads the details of one service package by its id, forwarding servId to the doctor API service
 * and returning the Observable, with no null or empty check on the id.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;

import io.reactivex.Observable;

public class ServicePackageDetailsModel implements IBaseModel {
    public Observable<ResBean<ServicePackageDetailsEntity>> getServicePackageDetails(String servId) {
        return DoctorApiServiceUtils.createService().getServicePackageDetails(servId);
    }
}
