/*
 * Declares the Retrofit endpoints of the equipment module: the full device catalogue, the user's
 * bound devices, a bind-status lookup, binding and unbinding. Each method returns an RxJava
 * Observable of a ResBean around the payload. Callers get an implementation from
 * EquipmentApiServiceUtils.createService().
 */
package com.selsalor.jzgx.patients.moudle_equipment.api;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * getBindingStates turns every map entry into a query parameter. Binding posts its map as the
 * request body, while unbinding is a GET carrying only the idUserSph query parameter.
 */
public interface EquipmentApiService {

    /**
     * 获取设备列表
     */
    @GET("business/equipment/list")
    Observable<ResBean<List<EquipmentVo>>> getBloodList();


    /**
     * 获取我的设备列表
     */
    @GET("business/equipment/bind/list")
    Observable<ResBean<List<EquipmentVo>>> getMyBloodList();

    /**
     * 获取我的设备绑定状态
     */
    @GET("business/equipment/bindstatus/detail")
    Observable<ResBean<Map<String, String>>> getBindingStates(@QueryMap Map<String, String> param);

    /**
     * 绑定设备
     */
    @POST("business/equipment/bind/create")
    Observable<ResBean<Object>> getBloodBinding(@Body Map<String, String> param);

    /**
     * 解绑设备
     */
    @GET("business/equipment/bind/delete")
    Observable<ResBean<Object>> getBloodUnBinding(@Query("idUserSph") String idUserSph);
}
