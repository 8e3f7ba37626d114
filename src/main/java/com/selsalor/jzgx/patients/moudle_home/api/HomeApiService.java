/*
 * Declares the home module's Retrofit endpoints, each returning an RxJava Observable of the
 * server's ResBean envelope around a typed payload. Paths resolve against the Retrofit base URL,
 * except getGxyEduList: its leading slash makes Retrofit resolve it from the host root. Most reads
 * send a GET query map, and writes send either a prepared RequestBody or a Map that the configured
 * converter serializes as the body.
 */
package com.selsalor.jzgx.patients.moudle_home.api;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;
import com.selsalor.jzgx.patients.common.bean.MyRightsVo;
import com.selsalor.jzgx.patients.common.bluetooth.HomeLateBloodRecordEntity;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.entity.MedicationRemindEntity;
import com.selsalor.jzgx.patients.common.entity.PagingOuterLayerVo;
import com.selsalor.jzgx.patients.moudle_home.entity.BPTrendChartVo;
import com.selsalor.jzgx.patients.moudle_home.entity.BSTrendChartVo;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureEntryEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureMonitoringRecordEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureRecordEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodSugarRecordEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodSugarRecordLatestEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.CreateOrderVo;
import com.selsalor.jzgx.patients.moudle_home.entity.DiseaseVo;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeConfigEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeGxyEduEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeUserInfoEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.ImgTextServiceDTOVo;
import com.selsalor.jzgx.patients.moudle_home.entity.ScreenHistoryReportVo;
import com.selsalor.jzgx.patients.moudle_home.entity.ScreenHomeDetailVo;
import com.selsalor.jzgx.patients.moudle_home.entity.ScreeningHomeVo;
import com.selsalor.jzgx.patients.moudle_home.entity.ServicePerformanceVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Obtain an implementation through HomeApiServiceUtils.createService. getHomeUserInfo and
 * getServicePhone use the same path and result type, and getServicePhone differs only by adding
 * the tag query parameter. A null key or value in any QueryMap makes Retrofit throw when the
 * request is built.
 */
public interface HomeApiService {


    /**
     * 描述：新增血糖监测记录
     */
    @POST("business/healthrecord/bloodsuger/pat/save")
    Observable<ResBean<Integer>> saveBloodSugar(@Body RequestBody body);

    /**
     * 描述：查询血糖记录
     */
    @GET("business/healthrecord/bloodsuger/pat/trend/list")
    Observable<ResBean<List<BSTrendChartVo>>> getBSTrendChartDay(@QueryMap Map<String,String> map);

    /**
     * 描述：查询血糖记录 周 月
     */
    @GET("business/healthrecord/bloodsuger/pat/avg/list")
    Observable<ResBean<List<BSTrendChartVo>>> getBSTrendChartWeekMonth(@QueryMap Map<String,String> map);



    /**
     * 描述：获取用药提醒
     */
    @GET("business/medicplan/record/home")
    Observable<ResBean<MedicationRemindEntity>> getMedicationRemind(@QueryMap Map<String, String> map);


    /**
     * 描述：获取医生建议
     */
    @POST("business/empmanage/mydoctor/list")
    Observable<ResBean<DoctorAdviceEntity>> getMyDoctorList(@Body RequestBody body);

    /**
     * 描述：获取我的血压设备
     */
    @GET("business/equipment/bind/list")
    Observable<ResBean<List<Object>>> getMyBloodList();


    /**
     * 描述：获取血糖记录
     */
    @GET("business/healthrecord/bloodsuger/pat/journal/list")
    Observable<ResBean<BloodSugarRecordEntity>> getBloodSugarRecord(@QueryMap Map<String, Object> map);

    /**
     * 描述：获取最新血糖
     */
    @GET("business/healthrecord/pat/healthrexamine/detail")
    Observable<ResBean<BloodSugarRecordLatestEntity>> getBloodSugarRecordLatest();

    /**
     * 描述：获取血压记录
     */
    @GET("business/healthrecord/bloodpressure/pat/all/list")
    Observable<ResBean<BloodPressureRecordEntity>> getBloodPressureRecord(@QueryMap Map<String, String> map);

    /**
     * 描述：获取首页用户信息
     */
    @GET("business/patientmanage/homepage/detail")
    Observable<ResBean<HomeUserInfoEntity>> getHomeUserInfo();

    /**
     * 描述：获取最新血压
     */
    @GET("business/healthrecord/pat/detail")
    Observable<ResBean<HomeLateBloodRecordEntity>> getLateBloodRecord();

    /**
     * 描述：血压录入
     */
    @POST("business/healthrecord/bloodpressure/pat/v2/create")
    Observable<ResBean<List<BloodPressureEntryEntity>>> saveBloodPressure(@Body RequestBody body);

    /**
     * 描述：获取血压趋势
     */
    @GET("business/healthrecord/bloodpressure/pat/day/list")
    Observable<ResBean<List<BPTrendChartVo.RecordsBean>>> getBPTrendChartDay(@QueryMap Map<String, Object> map);

    /**
     * 描述：获取血压趋势 周 月
     */
    @GET("business/healthrecord/bloodpressure/pat/avg/list")
    Observable<ResBean<BPTrendChartVo>> getBPTrendChartWeekMonth(@QueryMap Map<String, Object> map);

    /**
     * 描述：获取血压监测记录
     */
    @GET("business/healthrecord/bloodpressure/pat/sub/list")
    Observable<ResBean<List<BloodPressureMonitoringRecordEntity>>> getBloodPressureMonitoringRecord(@QueryMap Map<String, String> map);

    /**
     * 描述：获取宣教列表
     */
    @GET("/business/base/user/health/info")
    Observable<ResBean<List<HomeGxyEduEntity>>> getGxyEduList(@QueryMap Map<String, Object> map);


    /**
     * 描述：获取服务热线
     */
    @GET("business/patientmanage/homepage/detail")
    Observable<ResBean<HomeUserInfoEntity>> getServicePhone(@Query("tag") String str);

    /**
     * 描述：首页banner
     */
    @GET("basedata/appconf/app/conf/simple/detail")
    Observable<ResBean<HomeConfigEntity>> getBanner(@QueryMap Map<String, String> map);


    /**
     * 描述：删除血压记录
     */
    @GET("business/healthrecord/bloodpressure/pat/delete")
    Observable<ResBean<Integer>> deleteBloodPressureRecord(@QueryMap Map<String, String> map);


    /**
     * 描述：血压监测记录报告创建
     */
    @GET("business/healthrecord/bloodpressure/report/create")
    Observable<ResBean<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean>> createBloodPressureReport(@QueryMap Map<String, Object> map);

    /**
     * 描述：血压监测历史记录
     */
    @GET("business/healthrecord/bloodpressure/report/list")
    Observable<ResBean<BloodPressureReportListEntity>> getBloodPressureReportList(@QueryMap Map<String, Object> map);

    /**
     * 描述：服药状态更新
     */
    @POST("business/medicplan/record/upstatus")
    Observable<ResBean<Integer>> updateMedicationStatus(@Body RequestBody body);


    /**
     * 描述：我的权益
     */
    @GET("business/srvequity/list")
    Observable<ResBean<List<MyRightsVo>>> myRights(@QueryMap Map<String, String> map);
    /**
     * 描述：疾病列表
     */
    @GET("basedata/dictionary/disease/list")
    Observable<ResBean<DiseaseVo>> diseaseList(@QueryMap Map<String, Object> map);

    /**
     * 描述：服务履行
     */
    @POST("business/srvequity/performrecord/create")
    Observable<ResBean<ServicePerformanceVo>> servicePerformance(@Body Map<String, Object> map);

    /**
     * 描述：图文服务订单创建
     */
    @POST("business/order/img/create")
    Observable<ResBean<CreateOrderVo>> twOrderCreate(@Body Map<String, Object> map);

    /**
     * 描述：历史图文服务记录查询
     */
    @GET("business/phrmed/netservice/history/list")
    Observable<ResBean<PagingOuterLayerVo<ImgTextServiceDTOVo>>> historyWriteList(@QueryMap Map<String, Object> map);

    /**
     * 描述：获取初筛评估首页
     */
    @GET("business/patientmanage/screen/queryscreenreportcountbyidemp")
    Observable<ResBean<ScreeningHomeVo>> screeningHome(@QueryMap Map<String, Object> map);

    /**
     * 描述：获取初筛评估首页消息详情
     */
    @GET("business/base/dyn/biz/sd/details")
    Observable<ResBean<ScreenHomeDetailVo>> screenHomeDetail(@QueryMap Map<String, Object> map);

    /**
     * 描述：历史评估报告查询
     */
    @GET("business/patientmanage/screen/queryscreenreportlist")
    Observable<ResBean<ScreenHistoryReportVo>> screenHistoryReport(@QueryMap Map<String, Object> map);

}
