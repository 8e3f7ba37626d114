/*
 * Data layer for the update check: hands the caller's parameter map straight to a newly created
 * API service and returns the resulting observable for a presenter to run.
 */
package com.selsalor.jzgx.patients.common.http.update.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.bean.UpdateBean;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class UpdateModel implements IBaseModel {
    public Observable<ResBean<UpdateBean>> checkUpdate(Map<String, Object> map) {
        return CommonApiServiceUtils.createService().checkUpdate(map);
    }
}
