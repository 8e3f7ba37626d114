/*
 * Submits an evaluation by collecting its fields into one map, encoding the map as a request body
 * and returning the doctor API service's Observable.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import android.text.TextUtils;

import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_doctor.entity.CommConsEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateSubmitEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class WriteEvaluateModel implements IBaseModel {
    public Observable<ResBean<EvaluateSubmitEntity>> submitComment(List<CommConsEntity> lstCommCons, String commDes,
                                                                   String idCommRef, String nmStai, String idEmp, String msgKey, String sdCommType,
                                                                   String nmCommRef) {
        HashMap<String, Object> map = new HashMap<>();
        // Optional parts are added only when present: the selected comment items, the text, msgKey
        // and nmCommRef. A null or empty list, or a blank string, leaves its key out entirely.
        if (lstCommCons != null && lstCommCons.size() > 0) {
            map.put("commCons", lstCommCons);
        }
        if (!TextUtils.isEmpty(commDes)) {
            map.put("commDes", commDes);
        }
        // idCommRef, idEmp, nmStai and sdCommType are always put, even when null, because nothing
        // here guards them; the caller must provide them.
        map.put("idCommRef", idCommRef);
        map.put("idEmp", idEmp);
        if (!TextUtils.isEmpty(msgKey)) {
            map.put("msgKey", msgKey);
        }
        map.put("nmStai", nmStai);
        map.put("sdCommType", sdCommType);

        if (!TextUtils.isEmpty(nmCommRef)) {
            map.put("nmCommRef", nmCommRef);
        }
        // The commCons entry holds a List object rather than a string, so how the list is encoded
        // is decided by RxPartMapUtils.toRequestBody.
        return DoctorApiServiceUtils.createService().submitComment(RxPartMapUtils.toRequestBody(map));
    }
}
