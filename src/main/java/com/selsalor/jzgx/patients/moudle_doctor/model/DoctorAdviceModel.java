/*
 * Builds the request for one page of the doctor list and returns the network call as an RxJava
 * Observable. The paging values always go into the map. Each filter and sort field from the params
 * entity goes in only when it is non-empty, since TextUtils.isEmpty treats null and "" alike, so
 * the server never receives blank keys. The optional location is decided after all entity fields
 * are read. The whole map is encoded as one request body for the service obtained from
 * DoctorApiServiceUtils.createService.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import android.text.TextUtils;

import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_doctor.entity.QueryDoctorAdviceParamsEntity;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 医生数据层
 */
public class DoctorAdviceModel extends BaseModel {


    /**
     * currentPage and pageSize are boxed as Integer values with no range check, so a zero or
     * negative page reaches the server unchanged; paramsEntity and location may each be null.
     */
    public Observable<ResBean<DoctorAdviceEntity>> queryDoctorAdviceList(QueryDoctorAdviceParamsEntity paramsEntity, int currentPage, int pageSize,String location) {
        // Every key put into this map is distinct, so no value overwrites another.
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // The location and the filter entity are exclusive: location is sent only when
        // paramsEntity is null or carries no filter (sorting alone is no filter).
        if (paramsEntity != null) {
            String cdProvince = paramsEntity.getCdProvince();
            if (!TextUtils.isEmpty(cdProvince)) {
                map.put("cdProvince", cdProvince);
            }
            String cdRegn = paramsEntity.getCdRegn();
            if (!TextUtils.isEmpty(cdRegn)) {
                map.put("cdRegn", cdRegn);
            }
            String cdCity = paramsEntity.getCdCity();
            if (!TextUtils.isEmpty(cdCity)) {
                map.put("cdCity", cdCity);
            }
            String cdSv = paramsEntity.getCdSv();
            if (!TextUtils.isEmpty(cdSv)) {
                map.put("cdSv", cdSv);
            }
            String keyWord = paramsEntity.getKeyWord();
            if (!TextUtils.isEmpty(keyWord)) {
                map.put("keyWord", keyWord);
            }
            String makePres = paramsEntity.getMakePres();
            if (!TextUtils.isEmpty(makePres)) {
                map.put("makePres", makePres);
            }
            // Sort direction and sort field are checked separately, so either one may be sent
            // without the other.
            String orderAsc = paramsEntity.getOrderAsc();
            if (!TextUtils.isEmpty(orderAsc)) {
                map.put("orderAsc", orderAsc);
            }
            String orderBy = paramsEntity.getOrderBy();
            if (!TextUtils.isEmpty(orderBy)) {
                map.put("orderBy", orderBy);
            }
            String sdDepart = paramsEntity.getSdDepart();
            if (!TextUtils.isEmpty(sdDepart)) {
                map.put("sdDepart", sdDepart);
            }
            String sdDept = paramsEntity.getSdDept();
            if (!TextUtils.isEmpty(sdDept)) {
                map.put("sdDept", sdDept);
            }
            String sdHospitalCls = paramsEntity.getSdHospitalCls();
            if (!TextUtils.isEmpty(sdHospitalCls)) {
                map.put("sdHospitalCls", sdHospitalCls);
            }
            String sdTitle = paramsEntity.getSdTitle();
            if (!TextUtils.isEmpty(sdTitle)) {
                map.put("sdTitle", sdTitle);
            }
        }
        // Example: with a null paramsEntity and location "L", the body holds only currentPage,
        // pageSize and location; with an empty location, the location key is left out whatever the
        // entity holds.
        if ((paramsEntity == null || !paramsEntity.hasFilter()) && !TextUtils.isEmpty(location)) {
            map.put("location", location);
        }

        // RxPartMapUtils.toRequestBody turns the map, which mixes Integer and String values, into
        // one body, and the resulting Observable is returned to the caller unchanged.
        return DoctorApiServiceUtils.createService().queryDoctorAdviceList(RxPartMapUtils.toRequestBody(map));
    }
}
