/*
 * Holds path keys for the personal module: collection, address picking and editing, feedback, user
 * info, prescriptions, courses, check reports and patient management screens. It extends
 * IFragmentProvider. Each constant is an inlined compile-time string, so changing one requires
 * rebuilding the modules that read it.
 */
package com.selsalor.jzgx.patients.common.route.provider;

import com.selsalor.jzgx.patients.common.route.provider.base.IFragmentProvider;

/**
 * @Description:我的模块Provider key
 */
public interface IMeProvider extends IFragmentProvider {

    /**
     * This fragment key's first segment is moudle_me, while every other key here starts with
     * module_me, so the two do not share a leading segment.
     */
    String ME_PROFILE_ME_FRAGMENT = "/moudle_me/fragment/MeFragment";
    String COLLECT_ACTIVITY = "/module_me/activity/CollectActivity";//我的收藏
    String ADDRESS_LOCATION_ACTIVITY = "/module_me/activity/AddressLocationActivity";//地址位置选择
    String ADDRESS_LOCATION_SEARCH_ACTIVITY = "/module_me/activity/AddressLocationSearchActivity";//地址位置搜索
    String ADDRESS_WRITE_ACTIVITY = "/module_me/activity/AddressWriteActivity";//地址编辑
    String ADDRESS_LIST_ACTIVITY = "/module_me/activity/AddressListActivity";//地址列表
    String FEEDBACK_ACTIVITY = "/module_me/activity/FeedbackActivity";//意见反馈
    String FEEDBACK_DETAILS_ACTIVITY = "/module_me/activity/FeedbackDetailsActivity";//反馈详情
    String USER_INFO_ACTIVITY = "/module_me/activity/UserInfoActivity";//个人资料
    String ME_MINE_PRESCRIBE_ACTIVITY = "/module_me/activity/MinePrescribeActivity";//我的处方
    String ME_MINE_ELEC_PRESCRIBE_ORDER = "/module_me/activity/ElectronicPrescriptionActivity";//电子处方
    /**
     * The course, check report and patient keys below carry a ME_PROFILE prefix in their names,
     * yet they sit under the activity segment like the rest.
     */
    String ME_PROFILE_COURSE_TYPE_ACTIVITY = "/module_me/activity/CourseTypeActivity";
    String ME_PROFILE_COURSE_DETAIL_ACTIVITY = "/module_me/activity/CourseDetailActivity";
    String ME_PROFILE_COURSE_RECORD_ACTIVITY = "/module_me/activity/CourseRecordActivity";
    String ME_PROFILE_CHECK_REPORT_ACTIVITY = "/module_me/activity/CheckReportActivity";
    String ME_PROFILE_ADD_COURSE_ACTIVITY = "/module_me/activity/AddCourseActivity";
    String ME_PROFILE_PATIENTS_LIST_ACTIVITY = "/module_me/activity/PatientListActivity";
    String ME_PROFILE_ADD_PATIENT_ACTIVITY = "/module_me/activity/AddPatientActivity";


}
