/*
 * Central table of network addresses for the patient app. It holds fixed API base hosts, H5 page
 * URLs, the socket host and port, and nested interfaces that group endpoint path strings and
 * request parameter names by feature. Some URLs are plain constants. Others are chosen between a
 * release and a test host through ProjectConfig.isRelease(). A few get a current-time query value,
 * either once when the class is initialized or freshly on each method call. Nothing here sends
 * requests; callers read these strings and join or fill them themselves.
 */
package com.selsalor.jzgx.patients.common.http;

import com.selsalor.jzgx.patients.common.constant.ProjectConfig;

/**
 * Only static members, so the class keeps no instance state. Every value is either a compile-time
 * string, fixed once at class initialization, or rebuilt on each method call.
 */
public class HttpInterface {

    /**
     * The four environment hosts all end with a slash, so relative paths such as
     * "basedata/usercenter/login" can follow them without another separator.
     */
    public static final String TEST_URL = "http://ih-uat.care-net.example/";
    public static final String DEVELOP_URL = "http://ih-fat.care-net.example/";
    public static final String PRE_URL = "https://srv.clinic-service.example/";
    public static final String RELEASE_URL = "https://srv.clinic-service.example/";
    /**
     * BASE_URL is tied to RELEASE_URL at compile time and does not follow
     * ProjectConfig.isRelease(), unlike the H5 page URLs further down. Pointing the app at another
     * environment means changing this assignment. PRE_URL and RELEASE_URL are the same string, so
     * either choice gives the same host.
     */
    public static final String BASE_URL = RELEASE_URL;

    /**
     * Builds the page URL from the given type plus a time query that differs on each call, so a
     * cache keyed on the full URL will not serve an earlier copy. For example, type "abc" at
     * millis 12345 gives ".../protolib/gxy/abc.html?time=12345". A null type becomes the text
     * "null" through Java string concatenation.
     */
    public static String getProtoUrl(String type) {
        return "https://cdn.portal-assets.example/protolib/gxy/" + type + ".html?" + "time=" +System.currentTimeMillis();
    }

    /**
     * The same host and prefix that getProtoUrl uses, but without the "gxy/" folder and with no
     * time query.
     */
    public static final String PROTO_URL = "https://cdn.portal-assets.example/protolib/";

    /**
     * Because this is a static final field, the time query is computed once when the class is
     * initialized. Unlike getProtoUrl, the value stays the same for the whole life of the class.
     */
    public static final String NET_DIAGNOSIS_AGREEMENT = "http://cdn.portal-assets.example/agreement/A003.html?" + "time=" +System.currentTimeMillis();

    /**
     * The "code" parameter carries the current time in milliseconds, not a server code. The host
     * depends on ProjectConfig.isRelease(), which is read on every call. The release branch uses
     * https, like the report page below.
     */
    public static String getScreenUrl(){
        String url = ProjectConfig.isRelease() ? "https://cdn.portal-assets.example/h5/questionnaire/index.html?code=" : "http://test.cdn.portal-assets.example/h5/questionnaire/index.html?code=";
        return url + System.currentTimeMillis()+"&from=app";
    }

    /**
     * Returns only the page address, with no query string; both branches use https.
     * getScreenReportUrl adds the query, so callers that need the code and from values should call
     * that method instead.
     */
    public static String getScreenReport(){
        return ProjectConfig.isRelease() ? "https://cdn.portal-assets.example/h5/GXYsecondary/GXYsecondary.html": "https://test.cdn.portal-assets.example/h5/GXYsecondary/GXYsecondary.html" ;
    }

    /**
     * Adds the same "code=<millis>&from=app" query as getScreenUrl. Because it calls
     * getScreenReport, the release check also runs again on every call.
     */
    public static String getScreenReportUrl(){
        return  getScreenReport()+ "?code=" + System.currentTimeMillis()+ "&from=app";
    }

    /**
     * Release builds use this page as the prefix of the chat-room H5 constants below, and other
     * builds use the clinic server's h5_customer path. Those constants are static finals, so
     * ProjectConfig.isRelease() is read once when the class is initialized; later changes to the
     * flag do not affect them. Markers such as <cdCrt1>, <idQueUser> and <idPerform> are left in
     * the string for callers to replace with real values before loading the page.
     */
    public static final String CDN_BASE_URL = "https://cdn.portal-assets.example/1.0WeChatH5/H5_normal_page/index.html";

    /**================================聊天室================X================**/
    //问诊单url服务端
    public static final String INQUIRY_QUESTION_URL_SERVICE = ProjectConfig.isRelease() ? CDN_BASE_URL + "?initNative=1/#/pages/beforeQuest/diagnosisQuest?type=1&cdCrt1=<cdCrt1>" : "https://srv.clinic-service.example/h5_customer/" + "?initNative=1/#/pages/beforeQuest/diagnosisQuest?type=1&cdCrt1=<cdCrt1>";
    //填充问诊单url服务端
    public static final String INPUT_INQUIRY_QUESTION_URL_SERVICE = ProjectConfig.isRelease() ? CDN_BASE_URL + "?initNative=1/#/pages/beforeQuest/diagnosisQuest?type=2&idQueUser=<idQueUser>" : "https://srv.clinic-service.example/h5_customer/" + "?initNative=1/#/pages/beforeQuest/diagnosisQuest?type=2&idQueUser=<idQueUser>";

    //病历单
    public static final String MEDICAL_RECORD = ProjectConfig.isRelease() ? CDN_BASE_URL + "?initNative=1/#/pages/medicalDetails/medicalDetails?type=1&idPerform=<idPerform>" : "https://srv.clinic-service.example/h5_customer/" + "?initNative=1/#/pages/medicalDetails/medicalDetails?type=1&idPerform=<idPerform>";
    //平台资质
    public static final String PLATFORM_QUALIFICATION = ProjectConfig.isRelease() ? CDN_BASE_URL + "?initNative=1/#/pages/certification/certification" : "https://srv.clinic-service.example/h5_customer/" + "?initNative=1/#/pages/certification/certification";

    /**
     * This is a bare host name with no scheme, used together with BLUETOOTH_SOCKET_PORT.
     * PRE_BLUETOOTH and RELEASE_BLUETOOTH hold the same host. The setting patients.socket.host
     * (a system property) points the app at another server.
     */
    public static final String BLUETOOTH_SOCKET_URL = System.getProperty("patients.socket.host", "hyper.clinic-service.example");
    /**
     * The socket port paired with BLUETOOTH_SOCKET_URL. It must match the server side. The
     * setting patients.socket.port changes it.
     */
    public static final int BLUETOOTH_SOCKET_PORT = Integer.getInteger("patients.socket.port", 30615);

    /**
     * A plain constant: the patients.socket.host property that changes BLUETOOTH_SOCKET_URL does
     * not change this value.
     */
    public static final String PRE_BLUETOOTH = "hyper.clinic-service.example";

    /**
     * Also a plain constant, identical to PRE_BLUETOOTH and likewise not overridable by a system
     * property.
     */
    public static final String RELEASE_BLUETOOTH = "hyper.clinic-service.example";

    /**
     * A fixed address with no time query and no release switch.
     */
    public static final String NEWS_URL = "https://cdn.portal-assets.example/twListnew/index.html";

    /**
     * Interface fields are implicitly public static final. Each value is the literal key placed on
     * the wire, so the string, not the constant name, must match the server. For example, OLD_PWD
     * sends "originPsd" and IMAGECODE sends "imgcode".
     */
    public interface ParamKeys{
        String CODE = "code";
        String CURRENT_PAGE = "currentPage";
        String PAGE_SIZE = "pageSize";
        String PHONE = "phone";
        String IMAGECODE = "imgcode";
        String INSTR = "instr";
        String PWD = "pwd";
        String SIGN_App = "signApp";
        String CURRENT_VER= "curVer";
        String CDSV= "cdSv";//可用型号，多个使用,(英文)隔开。（查看设备型号获取）
        String RNOTE= "rnote";//设备型号备注
        String OLD_PWD= "originPsd";
        String NEW_PWD= "newPsd";
        String ID_MEDIC_REMIND= "idMedicRemind";
        String ID_PERN= "idPern";
        String ACCOUNT = "account";
        String ID_EMP = "idEmp";
        String USERPROTECD= "userProteCD";
        String TYPE = "type";
        String FG_DIS = "fgDis";
        String SD_MEDIC_CHANNEL = "sdMedicineChannel";
        String SD_PLAT = "sdPlat";
        String ID_SVSETRIGHTS = "idSvsetRights";
        String VERNO = "verNo";
    }


    /**
     * Login and account paths, all relative with no leading slash, so they append directly to a
     * base that ends in a slash.
     */
    public interface Login {
        String LOGIN = "basedata/usercenter/login";
        String SENDCODE = "basedata/usercenter/comm/sms/query";
        String REGISTER = "basedata/usercenter/register";
        String CHECK_CODE = "basedata/usercenter/comm/sms/check/detail";

        String LOGINOUT = "basedata/usercenter/logout";
        //图形验证码
        String PHOTO_CODE = "basedata/usercenter/comm/imgcode/query";
        //修改密码
        String MODIFY_PWD = "basedata/usercenter/pwd/update";
        //忘记密码
        String FORGET_PWD = "basedata/usercenter/pwd/forget/update";
        //修改手机号
        String CHANGE_PHONE = "basedata/usercenter/phone/update";
        //设置密码
        String SET_PWD = "basedata/usercenter/pwd/set/update";
    }

    /**
     * Home-screen data paths. Most are relative, but BLOOD_PRESSURE_REPORT is a complete https
     * URL, so callers must load it as a full address rather than joining it to a base host.
     */
    public interface Home{

        //检查版本更新
        String CHECK_UPDATE = "basedata/appconf/app/ver/detail";

        String APP_CONF_BANNER = "basedata/appconf/app/conf/simple/detail";
        //首页，血压、血糖
        String BLOOD_PRESSURE_RECORD = "business/healthrecord/bloodpressure/pat/all/list";
        String BLOOD_PRESSURE_MONITORING_RECORD = "business/healthrecord/bloodpressure/pat/sub/list";
        String BLOOD_SUGAR_RECORD = "business/healthrecord/bloodsuger/pat/journal/list";
        String BLOOD_SUGAR_RECORD_LATEST = "business/healthrecord/pat/healthrexamine/detail";
        /**
         * Starts with a slash, unlike most paths in this group. The final address depends on how
         * the HTTP layer joins it to a base that already ends in a slash.
         */
        String GXY_EDU_LIST = "/business/base/user/health/info";
        //删除血压记录
        String BLOOD_PRESSURE_RECORD_DELETE = "business/healthrecord/bloodpressure/pat/delete";
        //保存血糖
        String BLOOD_SUGAR_SAVE = "business/healthrecord/bloodsuger/pat/save";
        //录入血压
        String BLOOD_PRESSURE_ENTRY = "business/healthrecord/bloodpressure/pat/v2/create";
        //首页最后一次血压
        String HOME_LATE_BLOOD_RECORD = "business/healthrecord/pat/detail";
        //首页用户信息
        String HOME_USER_INFO = "business/patientmanage/homepage/detail";
        //首页血压趋势【周，月】
        String HOME_BP_TREND_CHART_WEEK_MONTH = "business/healthrecord/bloodpressure/pat/avg/list";
        //首页血压趋势【天】
        String HOME_BP_TREND_CHART_DAY = "business/healthrecord/bloodpressure/pat/day/list";
        //首页血糖趋势【周，月】
        String HOME_BS_TREND_CHART_WEEK_MONTH = "business/healthrecord/bloodsuger/pat/avg/list";
        //首页血糖趋势【天】
        String HOME_BS_TREND_CHART_DAY = "business/healthrecord/bloodsuger/pat/trend/list";

        //生成血压报告
        String CREATE_BLOOD_PRESSURE_REPORT = "business/healthrecord/bloodpressure/report/create";
        //血压报告列表
        String BLOOD_PRESSURE_REPORT_LIST = "business/healthrecord/bloodpressure/report/list";
        //查看血压报告
        String BLOOD_PRESSURE_REPORT = "https://cdn.portal-assets.example/YSDBloodReportNew.html";

        //查看病种
        String DISEASE_LIST = "basedata/dictionary/disease/list";

        //问诊单历史
        String HISTORY_WRITE_LIST = "business/phrmed/netservice/history/list";
        //健康评估
        String SERVICE_PERFORMANCE = "business/srvequity/performrecord/create";

        /**
         * Also starts with a slash, the same form as GXY_EDU_LIST.
         */
        String IM_INFO_DETAIL = "/business/empmanage/iminfo/detail";

        /**
         * The three screening entries come from two services: patientmanage/screen handles counts
         * and report lists, and base/dyn/biz handles details.
         */
        String SCREENING_HOME = "business/patientmanage/screen/queryscreenreportcountbyidemp";
        String SCREEN_HOME_DETAIL = "business/base/dyn/biz/sd/details";
        String SCREEN_HISTORY_REPORT = "business/patientmanage/screen/queryscreenreportlist";

    }

    /**
     * Doctor and service-right paths, plus medication-plan and hospital lookups.
     * SERVICE_PACKAGE_DETAILS_H5 is a complete page URL rather than a relative path.
     */
    public interface Doctor{
        String MY_DOCTOR = "business/empmanage/mydoctor/list";
        String MY_RIGHT = "business/srvequity/list";
        String PROCESSING_RIGHT = "business/srvequity/performrecord/inprogress/list";
        String STOP_MEDIC_PLAN = "business/medicplan/remind/display";
        String ATTENTION_UPDATE = "business/patientmanage/attention/update";
        String DOCTOR_INFO_DETAIL = "business/empmanage/doctor/detail";
        String DOCTOR_ADVICE_LIST = "business/empmanage/expertinfo/list";

        //获取已关注医生im账号
        String IMG_NET_TEXT_CHECK = "business/order/imgtext/check/detail";
        //点评
        String COMMENT_DETAIL = "business/comment/comment/detail";
        //点评提交
        String COMMENT_SUBMIT = "business/comment/comment/submit";
        //查看评论列表
        String COMMENT_INFO_LIST = "business/comment/comment/info/list";

        //医药模块
        String QUERY_BY_CD_REGN = "basedata/dictionary/hospital/querybycdregn";
        String QUERY_HOSPITAL_BY_NAME = "basedata/dictionary/hospital/queryhospitalbyname";
        //查看用药计划
        String MEDICATION_REMIND_HOME = "business/medicplan/record/home";
        String MEDICATION_REMIND = "business/medicplan/record/list";
        //更新服药状态
        String MEDICATION_REMIND_UP_STATUS = "business/medicplan/record/upstatus";
        /**
         * Delete, update and save for medication plans share the medicplan/remind prefix with
         * STOP_MEDIC_PLAN and MEDIC_PLAN_LIST_ALL. SEARCH_MEDIC carries a version segment, v1, in
         * its path.
         */
        String DEL_MEDIC_PLAN = "business/medicplan/remind/delete";
        String EDIT_MEDIC = "business/medicplan/remind/update";
        String SAVE_MEDIC = "business/medicplan/remind/save";
        String SEARCH_MEDIC = "business/medicplan/medicine/v1/list";
        String MEDIC_PLAN_LIST_ALL = "business/medicplan/remind/all/list";
        //取消
        String CANCEL_REPORTS ="/business/patientmanage/relations/active/delete";

        /**
         * Both service-package paths begin with a slash. The H5 entry that follows is a full URL.
         */
        String SERVICE_PACKAGE_DETAILS = "/business/srvpkg/svs/reco/detail";
        String SERVICE_PACKAGE_LIST = "/business/srvpkg/svs/reco/list";
        String SERVICE_PACKAGE_DETAILS_H5 = "https://cdn.portal-assets.example/filialObedienceSP/filialObedienceSP.html";
    }

    /**
     * Profile, family-record and address paths. ADD_PATIENT and UPDATE_PATIENT use the
     * "new/edition" path variant.
     */
    public interface Me{
        //家庭档案
        String PATIENT_LIST = "basedata/usercenter/med/list";
        String PATIENT_DETAIL = "basedata/usercenter/med/detail";
        String UPDATE_PHONE="business/patientmanage/baseinfo/phoneRg/replace/update";
        String ADD_PATIENT = "basedata/usercenter/new/edition/med/create";
        String DEL_PATIENT = "basedata/usercenter/med/delete";
        String UPDATE_PATIENT = "basedata/usercenter/new/edition/med/update";
        //个人详情新
        String USER_INFO_DETAIL = "business/patientmanage/patient/baseinfo/detail";
        /**
         * Create and update use the "new/edition" variant. USER_INFO_CREATE below is the older
         * create path and is still defined.
         */
        String USER_INFO_CREATE_NEW = "business/patientmanage/new/edition/baseinfo/create";
        String USER_INFO_UPDATE = "business/patientmanage/new/edition/baseinfo/update";
        //旧
        String USER_INFO_CREATE = "business/patientmanage/baseinfo/create";

        //地址
        String ADDRESS_CREATE = "basedata/usercenter/sys/addr/create";
        String ADDRESS_QUERY = "basedata/usercenter/sys/addr/query";
        String ADDRESS_UPDATE = "basedata/usercenter/sys/addr/update";
        String ADDRESS_DELETE = "basedata/usercenter/sys/addr/delete";

        //检测报告
        String CHECK_REPORT = "business/healthrecord/disease/rec/list";
        //病程记录
        String COURSE_RECORD = "business/healthrecord/disease/rec/list";
        /**
         * CHECK_REPORT and COURSE_RECORD above hold the same list path. Create, update and delete
         * here share that "disease/rec" prefix.
         */
        String ADD_COURSE = "business/healthrecord/disease/rec/create";
        String UPDATE_COURSE = "business/healthrecord/disease/rec/update";
        String DEL_COURSE = "business/healthrecord/disease/rec/delete";
        //历史处方
        String HISTORY_PRECSCRIBE = "business/phrmed/pat/med/pres/list";
        //关注
        String ATTENTION_LIST = "business/patientmanage/attention/list";
        //意见反馈
        String FEEDBACK_SAVE = "/business/feedback/user/save";
        /**
         * Both feedback paths begin with a slash, unlike most entries in this group.
         */
        String FEEDBACK_QUERY = "/business/feedback/user/query";

    }


    /**
     * Message, chat and prescription lookups, keeping the interface name as written.
     */
    public interface Mssage{
        //查看病历，处方
        String PRES_URL = "business/phrmed/pres/url/detail";
        //撤回聊天消息
        String WITHDRAW_MESSAGE = "basedata/message/im/record/delete";
        //消息
        String SYS_ALONE_MSG = "basedata/message/stationnews/list";
        String SYS_MSG_CLASSIFY = "basedata/message/stationnews/all";
        String SYS_MSG_COUNT = "basedata/message/stationnews/bizca/count";
        String SYS_MSG_ALL_COUNT = "basedata/message/stationnews/count";
        String SYS_MSG_READ_ALL = "basedata/message/stationnews/all/update";//全部已读
        //服务记录
        //判断当前医生服务是否过期
        String CHECK_STATE = "business/srvequity/performrecord/state";
        //查询当前患者历史信息，并聊天列表
        @Deprecated String PAC_DOC_LIST = "basedata/message/im/record/list";
        /**
         * The non-deprecated counterpart of PAC_DOC_LIST, served from the srvequity prefix instead
         * of the message one.
         */
        String PAC_DOC_LIST_NEW = "business/srvequity/doctor/patient/interaction";
        //客户端查询聊天消息列表
        String IM_HISTORY_MSG_ID = "basedata/message/im/chat/history/list";
        //获取单号
        String IM_HISTORY_MSG_ORDER = "basedata/message/im/order/history/list";
        //图文咨询 获取详情
        String CONSULT_DETAIL_TW = "business/srvequity/consulting/information/detail";
        //问诊单相关
        String INQUIRY_QUESTION = "/business/phrmed/que/user/if/confirm";

        /**
         * A relative path, while the two inquiry entries around it begin with a slash.
         */
        String DOC_IDEMP_DETAIL = "business/empmanage/doctor/emp/detail";

        /**有效期查询**/
        String PRE_VALID = "/business/phrmed/pat/med/pres/fgDis";

        }

    /**
     * File-service paths. Public and private tokens come from separate endpoints, and private file
     * URLs go through the exchange path before use.
     */
    public interface QiNiu{
        //获取公开空间token
        String PUBLIC_TOKEN = "basedata/file/token/pub";
        //获取私有token
        String PRIVATE_TOKEN = "basedata/file/token/pri";
        //私有url转换
        String PRIVATE_URL_CONVERSION = "basedata/file/url/exchange";
    }

    /**
     * Order paths. ORDER_CANCEL holds the same path as MedOrder.MED_CANCEL_ORDER but without the
     * leading slash.
     */
    public interface Order{
        String UNIFIED_CREATE = "business/order/unified/create";
        //获取医生服务
        String ORDER_GET_PERFORMANCE = "business/srvequity/performrecord/order/list";
        //订单详情
        String ORDER_DETAIL = "business/order/detail";
        //查询订单状态
        String QUERY_ORDER_STATUS = "business/order/status/query";
        //  服务套餐创建订单
        String CREATE_SERVICE_PACKAGE_ORDER = "business/order/srvpkg/create";
        String ORDER_LIST = "business/app/order/list";
        String ORDER_CANCEL = "business/order/cancel/update";
        //图文问诊创建订单
        String TW_ORDER_CREATE = "business/order/img/create";
        /**
         * Returns a count of unpaid orders, as its path suggests.
         */
        String ORDER_COUNT = "business/order/nopaid/count/detail";
    }

    /**
     * Device binding: list available devices, list the user's bindings, check binding status, then
     * create or delete a binding.
     */
    public interface Equipment{
        //血压仪绑定列表
        String BLOOD_LIST = "business/equipment/list";
        //我绑定的血压仪列表
        String BLOOD_MY_BINDING = "business/equipment/bind/list";
        //查看绑定状态详情
        String BLOOD_BINDING_STATES = "business/equipment/bindstatus/detail";
        //绑定
        String BLOOD_BINDING = "business/equipment/bind/create";
        //解绑
        String BLOOD_UN_BINDING = "business/equipment/bind/delete";
    }

    /**
     * 数据字典接口
     */
    public interface Dictionary{
        //获取门诊部
        String DICTIONARY_URL = "basedata/dictionary/business/item/bathbycds/list";
    }



    /**
     * Every path in this group begins with a slash. MED_CREATE_ORDER creates the delivery order,
     * and the list, detail, delivery and confirm paths follow it up.
     */
    public interface MedOrder{
        /**
         * 配送产生订单
         */
        String MED_CREATE_ORDER ="/business/order/gy/create";

        /**
         * 往细分类型订单
         */
        String ORDER_LIST = "/business/app/order/gylist";

        String ORDER_LIST_DETAIL = "/business/app/order/gylist/detail";

        /**
         * Refund path, which shares the order/cancel prefix with MED_CANCEL_ORDER.
         */
        String ORDER_REIMBURSE = "/business/order/cancel/reimburseOrder";

        //药品详情
        String MED_DETAIL = "/business/medicplan/medicplan/getById";

        //取消订单
        String MED_CANCEL_ORDER = "/business/order/cancel/update";

        //配送到家查询
        String MED_DELIVERY = "/business/order/delever/query";

        //确认收货
        String MED_ORDER_CONFIRM_REC = "/business/order/delever/the/goods";

        //配送详情
        String MED_DELIVERY_DETAIL = "/business/order/gy/create/wuliu/no";

        //跳转购药方案配置页面
        String MED_PLAN = "/business/phrmed/medord/paymedic/plan";



    }

}
