/*
 * Passes the given parameter map to the service's checkReport request and returns its Observable,
 * typed as ResBean<FollowUpLegacyVo>.
 */
package com.selsalor.jzgx.patients.moudle_me.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_me.entity.FollowUpLegacyVo;

import io.reactivex.Observable;

import java.util.Map;

public class CheckReportModel implements IBaseModel {
    public Observable<ResBean<FollowUpLegacyVo>> checkReport(Map<String, Object> params) {
        return MeApiServiceUtils.createService().checkReport(params);
    }
}
