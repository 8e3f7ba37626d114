/*
 * Wraps the doctor detail calls. Each method returns an RxJava Observable of a ResBean from the
 * doctor API service. Only the follow update and the comment list build parameters. The follow
 * update encodes a string map into a request body, while the comment list passes its map to the
 * service as it is.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.entity.DoctorInfoDetailEntity;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_doctor.entity.AttentionCreateEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.CancelReportsEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.CheckImgNetTextEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateListEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 医生数据层
 */
public class DoctorInfoModel extends BaseModel {

    public Observable<ResBean<DoctorInfoDetailEntity>> queryDoctorInfoDetail(String doctorId) {
        return DoctorApiServiceUtils.createService().queryDoctorInfoDetail(doctorId);
    }

    public Observable<ResBean<CheckImgNetTextEntity>> checkImgNetTextStatus(String doctorId) {
        return DoctorApiServiceUtils.createService().checkImgNetTextStatus(doctorId);
    }

    /**
     * All three values are put even when null or empty; nothing is checked here, so the caller
     * must supply them.
     */
    public Observable<ResBean<AttentionCreateEntity>> attentionUpdate(String idAttentionRef,String typeAttention,String fgAttention) {
        Map<String,String> map = new HashMap<>();
        map.put("idAttentionRef",idAttentionRef);
        map.put("typeAttention",typeAttention);
        map.put("fgAttention",fgAttention);

        return DoctorApiServiceUtils.createService().attentionUpdate(RxPartMapUtils.toRequestBodyOfMap(map));
    }

    /**
     * The emplId argument is sent under the key idEmp, and paging uses pageNumber rather than
     * currentPage; the map is passed directly, not converted to a request body.
     */
    public Observable<ResBean<EvaluateListEntity>> getCommentInfoList(String emplId, int pageNumber, int pageSize) {
        Map<String,Object> map = new HashMap<>();
        map.put("idEmp",emplId);
        map.put("pageNumber",pageNumber);
        map.put("pageSize",pageSize);

        return DoctorApiServiceUtils.createService().getCommentInfoList(map);
    }

    /**
     * Takes no arguments, so the request carries nothing from this method.
     */
    public Observable<ResBean<CancelReportsEntity>> cancelReports() {
        return DoctorApiServiceUtils.createService().cancelReports();
    }
}
