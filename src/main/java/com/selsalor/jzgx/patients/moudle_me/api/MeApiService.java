/*
 * Declares the Retrofit endpoints for prescriptions, course records, order count, user profile,
 * the attention list, patients, phone number, addresses and feedback. Each method returns an
 * RxJava Observable of ResBean that wraps the typed payload, and no request is sent until that
 * Observable is subscribed. MeApiServiceUtils turns this interface into a working proxy. Query-map
 * calls send each entry as a URL parameter, while body calls send a RequestBody that the caller
 * has already built.
 */
package com.selsalor.jzgx.patients.moudle_me.api;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseRecordVo;
import com.selsalor.jzgx.patients.moudle_me.entity.FeedbackListEntity;
import com.selsalor.jzgx.patients.moudle_me.entity.FollowUpLegacyVo;
import com.selsalor.jzgx.patients.moudle_me.entity.MinePrescribeVo;
import com.selsalor.jzgx.patients.moudle_me.entity.PatientVo;
import com.selsalor.jzgx.patients.moudle_me.entity.SaveUserInfoEntity;
import com.selsalor.jzgx.patients.moudle_me.entity.UserInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MeApiService {

    @GET("business/phrmed/pat/med/pres/list")
    Observable<ResBean<MinePrescribeVo>> minePrescribe(@QueryMap Map<String, Object> map);

    @GET("business/healthrecord/disease/rec/list")
    Observable<ResBean<CourseRecordVo>> courseRecord(@QueryMap Map<String, Object> map);

    /**
     * Uses the same path as courseRecord; only the response type, FollowUpLegacyVo, and whatever
     * the caller puts in the map differ.
     */
    @GET("business/healthrecord/disease/rec/list")
    Observable<ResBean<FollowUpLegacyVo>> checkReport(@QueryMap Map<String, Object> map);

    /**
     * The RequestBody is sent unchanged, so the caller sets both the JSON text and its media type.
     */
    @POST("business/healthrecord/disease/rec/create")
    Observable<ResBean<Integer>> addCourse(@Body RequestBody jsonObject);

    @POST("business/healthrecord/disease/rec/update")
    Observable<ResBean<Integer>> updateCourse(@Body RequestBody jsonObject);

    /**
     * This deletion goes through GET, so its parameters travel in the URL query string rather than
     * in a body.
     */
    @GET("business/healthrecord/disease/rec/delete")
    Observable<ResBean<Integer>> delCourse(@QueryMap Map<String, Object> map);

    /**
     * Takes no arguments, so the endpoint is called with no query map or body.
     */
    @GET("business/order/nopaid/count/detail")
    Observable<ResBean<Integer>> orderCount();

    //查询个人信息
    @GET("business/patientmanage/patient/baseinfo/detail")
    Observable<ResBean<UserInfoEntity>>  getUserInfo();

    /**
     * Update and create below take the same kind of body and both return SaveUserInfoEntity; which
     * one to call is up to the caller.
     */
    @POST("business/patientmanage/new/edition/baseinfo/update")
    Observable<ResBean<SaveUserInfoEntity>> updateUserInfo(@Body RequestBody saveUserInfoVo);

    @POST("business/patientmanage/new/edition/baseinfo/create")
    Observable<ResBean<SaveUserInfoEntity>> createUserInfo(@Body RequestBody saveUserInfoVo);

    //查询关注列表
    @GET("business/patientmanage/attention/list")
    Observable<ResBean<DoctorAdviceEntity>> getAttentionList(@QueryMap Map<String, Object> map);

    //查询就诊人
    @GET("basedata/usercenter/med/detail")
    Observable<ResBean<PatientVo>> patientDetail(@QueryMap Map<String, Object> map);

    //保存就诊人
    @POST("basedata/usercenter/new/edition/med/create")
    Observable<ResBean<PatientVo>> addPatient(@Body RequestBody jsonObject);

    //修改就诊人
    @POST("basedata/usercenter/new/edition/med/update")
    Observable<ResBean<PatientVo>> updatePatient(@Body RequestBody jsonObject);

    //删除就诊人
    @GET("basedata/usercenter/med/delete")
    Observable<ResBean<Object>> delPatient(@QueryMap Map<String, Object> map);

    /**
     * 修改手机号
     */
    @POST("business/patientmanage/baseinfo/phoneRg/replace/update")
    Observable<ResBean<String>> updatePhone(@Body RequestBody jsonObject);

    //新增地址
    @POST("basedata/usercenter/sys/addr/create")
    Observable<ResBean<AddressUpdateEntity>> createAddress(@Body RequestBody saveAddressVo);

    //修改地址
    @POST("basedata/usercenter/sys/addr/update")
    Observable<ResBean<AddressUpdateEntity>> updateAddress(@Body RequestBody addressVo);

    //删除地址
    @GET("basedata/usercenter/sys/addr/delete")
    Observable<ResBean<Integer>> deleteAddress(@Query("idAddr") String idAddr);

    /**
     * 反馈列表
     */
    @POST("/business/feedback/user/query")
    Observable<ResBean<FeedbackListEntity>> queryFeedback(@Body RequestBody jsonObject);

    /**
     * 添加反馈
     */
    @POST("/business/feedback/user/save")
    Observable<ResBean<Integer>> saveFeedback(@Body RequestBody jsonObject);
}
