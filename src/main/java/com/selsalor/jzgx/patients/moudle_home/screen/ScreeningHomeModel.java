/*
 * Builds the two screening-home requests by asking HomeApiServiceUtils for a service on each call
 * and returning its Observable with the params unchanged. The presenter passes these Observables
 * to HttpReqHelper together with callbacks typed on the inner value objects.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_home.api.HomeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_home.entity.ScreenHomeDetailVo;
import com.selsalor.jzgx.patients.moudle_home.entity.ScreeningHomeVo;

import io.reactivex.Observable;

import java.util.Map;

public class ScreeningHomeModel implements IBaseModel {

    /**
     * 初筛首页信息
     */
    public Observable<ResBean<ScreeningHomeVo>> screeningHome(Map<String, Object> params) {
        return HomeApiServiceUtils.createService().screeningHome(params);
    }

    /**
     * 评估首页详情
     */
    public Observable<ResBean<ScreenHomeDetailVo>> screenHomeDetail(Map<String, Object> params) {
        return HomeApiServiceUtils.createService().screenHomeDetail(params);
    }

}
