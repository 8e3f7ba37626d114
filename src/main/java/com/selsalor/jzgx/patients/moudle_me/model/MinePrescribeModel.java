/*
 * Forwards a parameter map to the service's minePrescribe request and returns its Observable of
 * MinePrescribeVo.
 */
package com.selsalor.jzgx.patients.moudle_me.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_me.entity.MinePrescribeVo;

import io.reactivex.Observable;

import java.util.Map;

public class MinePrescribeModel implements IBaseModel {
    public Observable<ResBean<MinePrescribeVo>> minePrescribe(Map<String, Object> params) {
        return MeApiServiceUtils.createService().minePrescribe(params);
    }
}
