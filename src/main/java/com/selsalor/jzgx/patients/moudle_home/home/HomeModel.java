/*
 * Builds request parameters for the home module's endpoints and returns each call as an RxJava
 * Observable, taken from a service that HomeApiServiceUtils.createService() supplies anew on every
 * call. The class keeps no state, so its methods can be called in any order, and callers subscribe
 * to the returned Observable and unwrap ResBean themselves. Parameters reach the service in one of
 * three ways. Some are passed straight through as a map. Some are turned into a request body by
 * RxPartMapUtils. For the two save methods, the record is wrapped in a one-element list and
 * serialized to a JSON array with Gson.
 */
package com.selsalor.jzgx.patients.moudle_home.home;

import com.google.gson.Gson;
import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.bean.MyRightsVo;
import com.selsalor.jzgx.patients.common.bluetooth.HomeLateBloodRecordEntity;
import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.entity.MedicationRemindEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_home.api.HomeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureEntryEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureMonitoringRecordEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureRecordEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodSugarRecordEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodSugarRecordLatestEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeConfigEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeGxyEduEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeUserInfoEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IBaseModel but adds only static methods, so no instance is needed to use it.
 */
public class HomeModel implements IBaseModel {

    /**
     * 家医-首页信息
     */
    public static Observable<ResBean<HomeUserInfoEntity>> getHomeUserInfo() {
        Observable<ResBean<HomeUserInfoEntity>> observable = HomeApiServiceUtils.createService().getHomeUserInfo();
        return observable;
    }

    /**
     * 获取服务电话
     */
    public static Observable<ResBean<HomeUserInfoEntity>> getServicePhone() {
        // The literal "baseInfo" is the only argument, and callers cannot choose another value.
        Observable<ResBean<HomeUserInfoEntity>> observable = HomeApiServiceUtils.createService().getServicePhone("baseInfo");
        return observable;
    }

    /**
     * 用药提醒
     */
    public static Observable<ResBean<MedicationRemindEntity>> getMedicationRemind(Map<String, String> paramsMap) {
        Observable<ResBean<MedicationRemindEntity>> observable = HomeApiServiceUtils.createService().getMedicationRemind(paramsMap);
        return observable;
    }

    /**
     * 更新用药状态
     */
    public static Observable<ResBean<Integer>> updateMedicationStatus(Map<String, String> paramsMap) {
        // Unlike getMedicationRemind, the map is converted to a request body by RxPartMapUtils
        // before it reaches the service, rather than passed as a raw map.
        Observable<ResBean<Integer>> observable = HomeApiServiceUtils.createService().updateMedicationStatus(RxPartMapUtils.toRequestBodyOfMap(paramsMap));
        return observable;
    }

    /**
     * 获取最后一次血压
     */
    public static Observable<ResBean<HomeLateBloodRecordEntity>> getLateBloodRecord() {
        Observable<ResBean<HomeLateBloodRecordEntity>> observable = HomeApiServiceUtils.createService().getLateBloodRecord();
        return observable;
    }

    /**
     * 血压录入
     */
    public static Observable<ResBean<List<BloodPressureEntryEntity>>> saveBloodPressure(Map<String, String> paramsMap) {
        // The single record is wrapped in a list so the body is a JSON array holding one object;
        // for example a map {key=value} becomes [{"key":"value"}], and the call always carries
        // exactly one entry.
        List<Map<String, String>> listValue = new ArrayList<>();
        listValue.add(paramsMap);
        String jsonStr = new Gson().toJson(listValue);
        Observable<ResBean<List<BloodPressureEntryEntity>>> observable = HomeApiServiceUtils.createService().saveBloodPressure(RxPartMapUtils.toRequestBodyOfString(jsonStr));
        return observable;
    }

    /**
     * 获取血压监测记录
     */
    public static Observable<ResBean<List<BloodPressureMonitoringRecordEntity>>> getBloodPressureMonitoringRecord(Map<String, String> paramsMap) {
        Observable<ResBean<List<BloodPressureMonitoringRecordEntity>>> observable = HomeApiServiceUtils.createService().getBloodPressureMonitoringRecord(paramsMap);
        return observable;
    }

    /**
     * 获取血压录入历史列表
     */
    public static Observable<ResBean<BloodPressureRecordEntity>> getBloodPressureRecord(Map<String, String> paramsMap) {
        Observable<ResBean<BloodPressureRecordEntity>> observable = HomeApiServiceUtils.createService().getBloodPressureRecord(paramsMap);
        return observable;
    }

    /**
     * 删除血压录入历史
     */
    public static Observable<ResBean<Integer>> deleteBloodPressureRecord(String idPern, String idIndex) {
        // Both ids go into a new HashMap, which accepts null values, so a null id is passed on to
        // the service rather than rejected here.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("idPern", idPern);
        paramsMap.put("idIndex", idIndex);
        Observable<ResBean<Integer>> observable = HomeApiServiceUtils.createService().deleteBloodPressureRecord(paramsMap);
        return observable;
    }

    /**
     * 血糖录入
     */
    public static Observable<ResBean<Integer>> saveBloodSugar(Map<String, String> paramsMap) {
        // Same one-element JSON array wrapping as saveBloodPressure; only the service method and
        // the Integer result type differ.
        List<Map<String, String>> listValue = new ArrayList<>();
        listValue.add(paramsMap);
        String jsonStr = new Gson().toJson(listValue);
        Observable<ResBean<Integer>> observable = HomeApiServiceUtils.createService().saveBloodSugar(RxPartMapUtils.toRequestBodyOfString(jsonStr));
        return observable;
    }

    /**
     * 获取血糖录入历史
     */
    public static Observable<ResBean<BloodSugarRecordEntity>> getBloodSugarRecord(Map<String, Object> paramsMap) {
        // Takes a Map<String, Object> rather than Map<String, String>, so values of other types
        // reach the service unchanged.
        Observable<ResBean<BloodSugarRecordEntity>> observable = HomeApiServiceUtils.createService().getBloodSugarRecord(paramsMap);
        return observable;
    }

    /**
     * 获取最后一次血糖
     */
    public static Observable<ResBean<BloodSugarRecordLatestEntity>> getBloodSugarRecordLatest() {
        Observable<ResBean<BloodSugarRecordLatestEntity>> observable = HomeApiServiceUtils.createService().getBloodSugarRecordLatest();
        return observable;
    }

    /**
     * 获取首页banner
     */
    public static Observable<ResBean<HomeConfigEntity>> getBanner() {
        // All parameters are fixed except the application sign read from ProjectConfig, so every
        // call asks for the same banner configuration for this app.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("confVer", "100");
        paramsMap.put("signApp", ProjectConfig.getAppSign());
        paramsMap.put("signAppModules", "banner");
        Observable<ResBean<HomeConfigEntity>> observable = HomeApiServiceUtils.createService().getBanner(paramsMap);
        return observable;
    }

    /**
     * 省市级医生或助理列表
     */
    public static Observable<ResBean<DoctorAdviceEntity>> getMyDoctorList() {
        // Always requests page 1 with a page size of 5, with doctorType sent as the two-element
        // list [0, 1] and the ordering fields as fixed numbers; nothing here comes from the
        // caller.
        HashMap<String, Object> paramsMap = new HashMap<>();
        ArrayList arrayList = new ArrayList();
        arrayList.add(0);
        arrayList.add(1);
        paramsMap.put("currentPage", 1);
        paramsMap.put("pageSize", 5);
        paramsMap.put("doctorType", arrayList);
        paramsMap.put("orderByField", 0);
        paramsMap.put("orderBySort", 1);
        Observable<ResBean<DoctorAdviceEntity>> observable = HomeApiServiceUtils.createService().getMyDoctorList(RxPartMapUtils.toRequestBody(paramsMap));
        return observable;
    }

    /**
     * 我的权益列表
     */
    public static Observable<ResBean<List<MyRightsVo>>> myRights(String idPern) {
        // Only idPern is sent, and a null idPern goes into the map as is.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("idPern", idPern);
        Observable<ResBean<List<MyRightsVo>>> observable = HomeApiServiceUtils.createService().myRights(paramsMap);
        return observable;
    }

    /**
     * 高血压健康教育
     */
    public static Observable<ResBean<List<HomeGxyEduEntity>>> getGxyEduList(int curPage) {
        // curPage is forwarded as given, with no range check here, while pageSize and base64 are
        // fixed; callers advance curPage themselves to load further pages of ten.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("base64", 0);
        paramsMap.put("curPage", curPage);
        paramsMap.put("pageSize", 10);
        Observable<ResBean<List<HomeGxyEduEntity>>> observable = HomeApiServiceUtils.createService().getGxyEduList(paramsMap);
        return observable;
    }

}
