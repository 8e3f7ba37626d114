/*
 * Returns the home API's Observable of the paged screening-report response for the given query
 * map. The service is obtained from HomeApiServiceUtils.createService on each call.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_home.api.HomeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_home.entity.ScreenHistoryReportVo;

import io.reactivex.Observable;

import java.util.Map;

public class ScreenHistoryReportModel implements IBaseModel {

    public Observable<ResBean<ScreenHistoryReportVo>> screenHistoryReport(Map<String, Object> map) {
        return HomeApiServiceUtils.createService().screenHistoryReport(map);
    }

}
