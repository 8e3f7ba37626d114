/*
 * Builds the query map for the paged attention list and sends it to the service's getAttentionList
 * request. Paging and type are always sent, and the keyword only when one is given.
 */
package com.selsalor.jzgx.patients.moudle_me.model;

import android.text.TextUtils;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CollectDoctorListModel extends BaseModel {
    public Observable<ResBean<DoctorAdviceEntity>> getCollectDoctorList(String adviceType, int pageNumber, int
            pageSize, String searchParam) {
        Map<String, Object> params = new HashMap<>();
        // adviceType is sent under the key typeAttention, and pageNumber under currentPage.
        params.put("typeAttention", adviceType);
        params.put("currentPage", pageNumber);
        params.put("pageSize", pageSize);
        // TextUtils.isEmpty is true for both null and "", so either value leaves keyWord out of
        // the map entirely.
        if (!TextUtils.isEmpty(searchParam)) {
            params.put("keyWord", searchParam);
        }
        return MeApiServiceUtils.createService().getAttentionList(params);
    }
}
