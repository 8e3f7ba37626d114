/*
 * A model with one call that returns the IM info detail request from the common API service, as an
 * RxJava Observable of ResBean.
 */
package com.selsalor.jzgx.patients.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.entity.ImInfoDetailEntity;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;

import io.reactivex.Observable;

public class HomeMainModel implements IBaseModel {
    public Observable<ResBean<ImInfoDetailEntity>> getImInfoDetail() {
        return CommonApiServiceUtils.createService().getImInfoDetail();
    }


}
