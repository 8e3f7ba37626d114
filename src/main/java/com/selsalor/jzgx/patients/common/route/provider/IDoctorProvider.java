/*
 * Groups the string path keys for the doctor module's screens. Each constant is implicitly public
 * static final, and as a compile-time constant its value is copied into every class that reads it,
 * so changing one means recompiling those callers. The paths are sorted by their second segment:
 * doctor, evaluate, profile, medication and service.
 */
package com.selsalor.jzgx.patients.common.route.provider;

public interface IDoctorProvider {
    /**
     * Every path in this interface begins with /module_doctor, then a sub-area segment, then the
     * screen name.
     */
    String SELECT_PROVINCE = "/module_doctor/doctor/ProvinceActivity";
    String SELECT_CITY = "/module_doctor/doctor/CityActivity";
    String SELECT_COUNTRY = "/module_doctor/doctor/CountyActivity";
    String SELECT_HOSPITAL = "/module_doctor/doctor/HospitalActivity";
    String SEARCH_HOSPITAL = "/module_doctor/doctor/SearchHospitalActivity";
    String DOCTOR_INFO_ACTIVITY = "/module_doctor/doctor/DoctorInfoActivity";
    /**
     * The new advice key and the advice search key share the doctor sub-area with the info key
     * rather than having a segment of their own.
     */
    String DOCTOR_ADVICE_ACTIVITY_NEW = "/module_doctor/doctor/DoctorAdviceNewActivity";
    String DOCTOR_ADVICE_SEARCH_ACTIVITY = "/module_doctor/doctor/DoctorAdviceSearchActivity";
    String SERVICE_PACKAGE_DETAILS_ACTIVITY = "/module_doctor/doctor/ServicePackageDetailsActivity";

    //写评价
    String WRITE_EVALUATE_ACTIVITY = "/module_doctor/evaluate/WriteEvaluateActivity";
    //写评价详情
    String WRITE_EVALUATE_DETAIL_ACTIVITY = "/module_doctor/evaluate/WriteEvaluateDetailActivity";
    //写评价列表
    String WRITE_EVALUATE_LIST_ACTIVITY = "/module_doctor/evaluate/WriteEvaluateListActivity";
    //评价成功
    String WRITE_EVALUATE_SUCCESS_ACTIVITY = "/module_doctor/evaluate/WriteEvaluateSuccessActivity";
    //添加服药计划
    String MEDICATION_ADDMEDICPLAN_ACTIVITY = "/module_doctor/profile/AddMedicPlanActivity";
    //编辑服药计划
    String MEDICATION_EDITMEDICPLAN_ACTIVITY = "/module_doctor/profile/EditMedicPlanActivity";
    //搜索药品
    String MEDICATION_SEARCHMEDIC_ACTIVITY = "/module_doctor/profile/SearchMedicActivity";
    //服药提醒
    String MEDICATION_REMIND_ACTIVITY = "/module_doctor/medication/MedicationRemindActivity";
    //服药计划
    String MEDICATION_PLAN_ACTIVITY = "/module_doctor/medication/MedicationPlanActivity";
    //历史服药计划
    String MEDICATION_HISTORY_PLAN_ACTIVITY = "/module_doctor/medication/MedicationHistoryPlanActivity";
    //我的医生
    String DOCTOR_PROVIDER_MY_DOCTOR_ACTIVITY = "/module_doctor/doctor/MyDoctorActivity";
    //查看权益
    String DOCTOR_PROVIDER_MY_RIGHTS_ACTIVITY = "/module_doctor/doctor/MyRightsActivity";

	/*服务包列表*/
    String SERVICE_PACKAGE_LIST_ACTIVITY = "/module_doctor/service/ServicePackageListActivity";
}
