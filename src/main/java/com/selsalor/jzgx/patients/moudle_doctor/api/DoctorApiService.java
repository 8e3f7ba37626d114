/*
 * Declares the Retrofit endpoints of the doctor module: doctor lists and details, following a
 * doctor, service rights and packages, comments, hospital lookup and medication reminders. Every
 * method returns an RxJava Observable wrapping a ResBean, and the ResBean's type argument is the
 * payload class the response is parsed into. POST methods take a RequestBody that the caller has
 * already built, so this interface sets no body format. GET methods send either a single @Query
 * value or a @QueryMap of parameters. DoctorApiServiceUtils turns the interface into a working
 * client, and with Retrofit's RxJava adapter each request runs only once its Observable is
 * subscribed.
 */
package com.selsalor.jzgx.patients.moudle_doctor.api;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.bean.LoveRecommendEntity;
import com.selsalor.jzgx.patients.common.bean.MyRightsVo;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.entity.DoctorInfoDetailEntity;
import com.selsalor.jzgx.patients.common.entity.MedicationRemindEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.AttentionCreateEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.CancelReportsEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.CheckImgNetTextEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateDetailEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateListEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateSubmitEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.HospitalEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBeanNewVo;
import com.selsalor.jzgx.patients.moudle_doctor.entity.ProcessingRightsVo;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SearchHospitalEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SearchMedicBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DoctorApiService {

    /**
     * 获取我的医生
     * @param body
     * @return
     */
    @POST("business/empmanage/mydoctor/list")
    Observable<ResBean<DoctorAdviceEntity>> getMyDoctor(@Body RequestBody body);

    /**
     * Posts to the expert list path but parses the reply into DoctorAdviceEntity, the same payload
     * type as getMyDoctor, so one consumer can handle both lists. What the body filters on is left
     * entirely to the caller.
     */
    @POST("business/empmanage/expertinfo/list")
    Observable<ResBean<DoctorAdviceEntity>> queryDoctorAdviceList(@Body RequestBody body);

    /**
     * 查询医生详细信息
     * @param idEmp 医生编号
     * @return
     */
    @GET("business/empmanage/doctor/detail")
    Observable<ResBean<DoctorInfoDetailEntity>> queryDoctorInfoDetail(@Query("idEmp") String idEmp);

    /**
     * 关注
     * @param body
     * @return
     */
    @POST("business/patientmanage/attention/update")
    Observable<ResBean<AttentionCreateEntity>> attentionUpdate(@Body RequestBody body);

    /**
     * 我的服务
     * @return
     */
    @GET("business/srvequity/list")
    Observable<ResBean<List<MyRightsVo>>> myRights(@QueryMap Map<String, String> map);

    /**
     * 获取医生评价列表
     * @return
     */
    @GET("business/comment/comment/info/list")
    Observable<ResBean<EvaluateListEntity>> getCommentInfoList(@QueryMap Map<String, Object> map);

    /**
     * Fetches one comment by its idComm. The returned EvaluateDetailEntity keeps the satisfaction
     * score as text and converts it in getNmSati, so a score the server sends empty or non-numeric
     * reaches callers as 1.
     */
    @GET("business/comment/comment/detail")
    Observable<ResBean<EvaluateDetailEntity>> getCommentDetail(@Query("idComm") String idComm);



    /**
     * 撤销上报
     * @return
     */
    @POST("/business/patientmanage/relations/active/delete")
    Observable<ResBean<CancelReportsEntity>> cancelReports();

    /**
     * 院外图文咨询单位信息及费用
     * @param idEmp
     * @return
     */
    @GET("business/order/imgtext/check/detail")
    Observable<ResBean<CheckImgNetTextEntity>> checkImgNetTextStatus(@Query("idEmp") String idEmp);

    /**
     * 获取用药提醒
     * @param params
     * @return
     */
    @GET("business/medicplan/record/home")
    Observable<ResBean<MedicationRemindEntity>> getMedicationRemind(@QueryMap Map<String, String> params);

    /**
     * 修改用药状态
     * @param body
     * @return
     */
    @POST("business/medicplan/record/upstatus")
    Observable<ResBean<Integer>> updateMedicationStatus(@Body RequestBody body);
	
    /**
     * 所有用药提醒
     * @param params
     * @return
     */
    @GET("business/medicplan/remind/all/list")
    Observable<ResBean<MedicPlanBeanNewVo>> medicPlanList(@QueryMap Map<String, String> params);

    /**
     * 关爱推荐列表
     * @param map
     * @return
     */
    @GET("/business/srvpkg/svs/reco/list")
    Observable<ResBean<LoveRecommendEntity>> getServicePackageList(@QueryMap Map<String,Object> map);

    /**
     * 关爱推荐详情
     * @param id
     * @return
     */
    @GET("/business/srvpkg/svs/reco/detail")
    Observable<ResBean<ServicePackageDetailsEntity>> getServicePackageDetails(@Query("idSvs") String id);

    /**
     * 根据医院代码获取医院信息
     * @param params
     * @return
     */
    @GET("basedata/dictionary/hospital/querybycdregn")
    Observable<ResBean<HospitalEntity>> getHospitalByCd(@QueryMap Map<String, Object> params);

    /**
     * 根据医院关键词搜索医院
     * @param params
     * @return
     */
    @GET("basedata/dictionary/hospital/queryhospitalbyname")
    Observable<ResBean<SearchHospitalEntity>> getHospitalByName(@QueryMap Map<String, Object> params);

    /**
     * 模糊搜索药品
     * @param params
     * @return
     */
    @GET("business/medicplan/medicine/v1/list")
    Observable<ResBean<SearchMedicBean>> searchMedic(@QueryMap Map<String, String> params);

    /**
     * 保存用药提醒
     * @param body
     * @return
     */
    @POST("business/medicplan/remind/save")
    Observable<ResBean<Object>> saveMedic(@Body RequestBody body);
	
    /**
     * 删除用药提醒
     * @param body
     * @return
     */
    @POST("business/medicplan/remind/delete")
    Observable<ResBean<Object>> delMedicPlan(@Body RequestBody body);

    /**
     * 修改用药提醒
     * @param body
     * @return
     */
    @POST("business/medicplan/remind/update")
    Observable<ResBean<Object>> editMedic(@Body RequestBody body);


    /**
     * 服务进行中列表
     * @param map
     * @return
     */
    @GET("business/srvequity/performrecord/inprogress/list")
    Observable<ResBean<ProcessingRightsVo>> processingRight(@QueryMap Map<String,String> map);

    /****
     * 启用/停用
     * @param body
     * @return
     */
    @POST("business/medicplan/remind/display")
    Observable<ResBean<Object>> stopMedicPlan(@Body RequestBody body);

    /**
     * 提交评价
     *
     * @param body
     * @return
     */
    @POST("business/comment/comment/submit")
    Observable<ResBean<EvaluateSubmitEntity>> submitComment(@Body RequestBody body);
}
