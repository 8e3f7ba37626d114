/*
 * Declares the Retrofit endpoints the app shares for file tokens, dictionaries, SMS and image
 * verification codes, addresses, patient members, prescriptions, app updates, blood pressure
 * reports and IM contact details. Each method returns an RxJava Observable that sends its request
 * only when subscribed. All but vCode wrap the payload in ResBean, so HttpReqHelper can check the
 * result code. Paths that start with a slash resolve from the host root, not under the base URL's
 * path. Proxies come from CommonApiServiceUtils.createService.
 */
package com.selsalor.jzgx.patients.common.http.api;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.bean.BarrelVo;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;
import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.bean.PreValidVo;
import com.selsalor.jzgx.patients.common.bean.PresUrlVo;
import com.selsalor.jzgx.patients.common.bean.UpdateBean;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.entity.ImInfoDetailEntity;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommonApiService {

    @GET("basedata/file/token/pri")
    Observable<ResBean<BarrelVo>> getPriToken();

    @GET("basedata/file/token/pub")
    Observable<ResBean<BarrelVo>> getPubToken();

    /**
     * Each map entry becomes a query parameter through toString; Retrofit rejects a null key or
     * value with IllegalArgumentException before anything is sent.
     */
    @GET("basedata/file/url/exchange")
    Observable<ResBean<BarrelVo>> getPriUrlConversion(@QueryMap Map<String, Object> map);

    /**
     * The body is sent unchanged. Gson fills a LinkedHashMap, so the keys keep the order they have
     * in the response JSON.
     */
    @POST("basedata/dictionary/business/item/bathbycds/list")
    Observable<ResBean<LinkedHashMap<String, Object>>> getDictionaryData(@Body RequestBody requestBody);

    @GET("basedata/usercenter/comm/sms/query")
    Observable<ResBean<String>> sendCode(@QueryMap Map<String, String> map);

    /**
     * Returns the raw ResponseBody with no ResBean wrapper, so the caller reads the bytes itself
     * and no result code is checked.
     */
    @GET("basedata/usercenter/comm/imgcode/query")
    Observable<ResponseBody> vCode(@QueryMap Map<String, String> map);

    @GET("basedata/usercenter/comm/sms/check/detail")
    Observable<ResBean<String>> checkCode(@QueryMap Map<String, String> map);

    /**
     * 获取地址列表
     */
    @GET("basedata/usercenter/sys/addr/query")
    Observable<ResBean<List<AddressUpdateEntity>>> getAddressList();

    /**
     * 通过指定地址获取地址列表
     */
    @GET
    Observable<ResBean<List<AddressUpdateEntity>>> getAddressList(@Url String url);

    /**
     * 获取用户 所有关联成员(包括自己)
     *
     * @return 所有关联成员(包含自己)
     */
    @GET("basedata/usercenter/med/list")
    Observable<ResBean<List<PatientListVo>>> patientList();

    /**
     * 处方笺检测
     */
    @GET("/business/phrmed/pat/med/pres/fgDis")
    Observable<ResBean<PreValidVo>> preValid(@Query("presNo") String presNo);


    /**
     * 版本更新
     */
    @GET("basedata/appconf/app/ver/detail")
    Observable<ResBean<UpdateBean>> checkUpdate(@QueryMap Map<String, Object> map);


    @GET("business/healthrecord/bloodpressure/report/list")
    Observable<ResBean<BloodPressureReportListEntity>> getBloodPressureReportList(@QueryMap Map<String, Object> map);

    /**
     * Sent as a GET with the map as query parameters. The data is a single RecordsBean, the same
     * nested type the list endpoint returns inside its pages.
     */
    @GET("business/healthrecord/bloodpressure/report/create")
    Observable<ResBean<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean>> createBloodPressureReport(@QueryMap Map<String, Object> map);

    /**
     * 处方笺详情
     */
    @GET("business/phrmed/pres/url/detail")
    Observable<ResBean<PresUrlVo>> getPresUrl(@QueryMap Map<String, String> map);

    /**
     * IM联系客服
     */
    @GET("/business/empmanage/iminfo/detail")
    Observable<ResBean<ImInfoDetailEntity>> getImInfoDetail();


}
