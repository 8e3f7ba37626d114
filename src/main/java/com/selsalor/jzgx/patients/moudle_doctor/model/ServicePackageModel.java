/*
 * Requests one page of service packages, optionally narrowed by a category code, and returns the
 * doctor API service's Observable.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import android.text.TextUtils;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.bean.LoveRecommendEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ServicePackageModel implements IBaseModel {
    public Observable<ResBean<LoveRecommendEntity>> getServicePackageList(String cdSvsca, int currentPage, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // cdSvsca is left out when null or empty rather than sent blank, while the paging values
        // always go in; for example, cdSvsca "", page 1 and size 10 give {currentPage=1,
        // pageSize=10}.
        if (!TextUtils.isEmpty(cdSvsca)) {
            map.put("cdSvsca", cdSvsca);
        }
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        return DoctorApiServiceUtils.createService().getServicePackageList(map);
    }
}
