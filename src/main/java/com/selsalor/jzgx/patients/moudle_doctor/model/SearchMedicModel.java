/*
 * Searches medications by passing the caller's string query map unchanged to the doctor API
 * service; building and validating the keys is left to the caller, and the Observable is returned
 * as it is.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SearchMedicBean;

import io.reactivex.Observable;

import java.util.Map;

public class SearchMedicModel  implements IBaseModel {
    public Observable<ResBean<SearchMedicBean>> searchMedic(Map<String, String> param) {
        return DoctorApiServiceUtils.createService().searchMedic(param);
    }
}
