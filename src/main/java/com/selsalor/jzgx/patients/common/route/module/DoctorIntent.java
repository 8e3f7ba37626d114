/*
 * Starts doctor module pages for medication plans, doctor lookup and details, service packages,
 * evaluations, and region and hospital pickers, all through ModuleRouter route paths. Most methods
 * copy their arguments into a new ModuleBundle under fixed keys and navigate at once. The city,
 * county, search and hospital pickers launch for a result with fixed request codes, which the
 * calling activity must match when it handles results. Two methods read the patient id from
 * SharedPreferences instead of taking it as an argument. openAddMecidPlanActivityForResult differs
 * from the rest: it resolves the route through ARouter and returns an Intent without starting
 * anything.
 */
package com.selsalor.jzgx.patients.common.route.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.velvoza.router.config.ModuleBundle;
import com.velvoza.router.router.ModuleRouter;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;

import java.util.ArrayList;

public class DoctorIntent {

    //用药模块page路由
    //计划及执行情况页面
    public static void openMecidPlanActivity(ModuleBundle bundle) {
        // The caller builds the bundle, so whatever keys the plan page reads must already be set
        // there; this method adds none.
        ModuleRouter.newInstance("/module_doctor/medication/MedicationPlanActivity")
                .withBundle(bundle)
                .navigation();
    }
    //查看历史计划
    public static void openMecidHistoryPlanActivity(String idPern) {
        ModuleBundle bundle = new ModuleBundle();
        // idPern is the only extra sent to the history page.
        bundle.put("idPern", idPern);
        ModuleRouter.newInstance("/module_doctor/medication/MedicationHistoryPlanActivity")
                .withBundle(bundle)
                .navigation();
    }
    //服药提醒
    public static void openMedicationRemindActivity() {
        // The patient id comes from SharedPreferences under Globe.SP_IDPERN. If none was stored,
        // the page receives an empty string rather than null.
        String idPern = SharedPreferenceUtils.getString(Globe.SP_IDPERN, "");
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", idPern);
        ModuleRouter.newInstance("/module_doctor/medication/MedicationRemindActivity")
                .withBundle(bundle)
                .navigation();
    }

    //医生模块page路由
    //我的医生页面
    public static void openMyDoctorActivity() {
        // No bundle is attached, so the page opens with no extras.
        ModuleRouter.newInstance("/module_doctor/doctor/MyDoctorActivity")
                .navigation();
    }
    //服务特权页面
    public static void openMyRightsActivity(int from) {
        ModuleBundle bundle = new ModuleBundle();
        // This reads the same stored patient id as the reminder page, empty when absent. from is
        // passed through unchanged as an int.
        bundle.put("idPern",SharedPreferenceUtils.getString(Globe.SP_IDPERN, ""));
        bundle.put("from", from);
        ModuleRouter.newInstance("/module_doctor/doctor/MyRightsActivity")
                .withBundle(bundle)
                .navigation();
    }
    //服务套餐页面
    public static void openServicePackageListActivity(String cdSvsca) {
        ModuleBundle bundle = new ModuleBundle();
        // cdSvsca is the only extra sent to the package list.
        bundle.put("cdSvsca", cdSvsca);
        ModuleRouter.newInstance("/module_doctor/service/ServicePackageListActivity")
                .withBundle(bundle)
                .navigation();
    }
    //查询医生
    public static void openDoctorAdviceNewActivity(String cityCode) {
        ModuleBundle bundle = new ModuleBundle();
        // This sends the same cityCode key as openDoctorAdviceSearchActivity, but routes to a
        // different page.
        bundle.put("cityCode", cityCode);
        ModuleRouter.newInstance("/module_doctor/doctor/DoctorAdviceNewActivity")
                .withBundle(bundle)
                .navigation();
    }
    //医生详情页面
    public static void openDoctorInfoActivity(String idEmp) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idEmp", idEmp);
        ModuleRouter.newInstance("/module_doctor/doctor/DoctorInfoActivity")
                .withBundle(bundle)
                .navigation();
    }
    //医生详情页面
    public static void openDoctorInfoActivity(String idEmp,int position) {
        // This opens the same page as the one-argument overload and also passes position as an
        // int.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idEmp", idEmp);
        bundle.put("position", position);
        ModuleRouter.newInstance("/module_doctor/doctor/DoctorInfoActivity")
                .withBundle(bundle)
                .navigation();
    }
    //查询医生
    public static void openDoctorAdviceSearchActivity(String cityCode) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("cityCode", cityCode);
        ModuleRouter.newInstance("/module_doctor/doctor/DoctorAdviceSearchActivity")
                .withBundle(bundle)
                .navigation();
    }

    //服务评价模块page路由
    //评价页面
    public static void openWriteEvaluateActivity(String idEmp, String doctorHeaderUrl,
                                                 String doctorName, String doctorDepart, String doctorTitle,
                                                 String doctorHospital, String sdCommType,String idCommRef,
                                                 String tpOrder, int listPosition, String nmCommRef) {
        ModuleBundle bundle = new ModuleBundle();
        // Each of the eleven arguments is put under a key of the same name. listPosition is the
        // only int; the rest are strings.
        bundle.put("idEmp", idEmp);
        bundle.put("doctorHeaderUrl", doctorHeaderUrl);
        bundle.put("doctorName", doctorName);
        bundle.put("doctorDepart", doctorDepart);
        bundle.put("doctorTitle", doctorTitle);
        bundle.put("doctorHospital", doctorHospital);
        bundle.put("sdCommType", sdCommType);
        bundle.put("idCommRef", idCommRef);
        bundle.put("tpOrder", tpOrder);
        bundle.put("listPosition", listPosition);
        bundle.put("nmCommRef", nmCommRef);
        ModuleRouter.newInstance("/module_doctor/evaluate/WriteEvaluateActivity")
                .withBundle(bundle)
                .navigation();
    }
    //评价成功页面
    public static void openWriteEvaluateSuccessActivity(String doctorHeaderUrl, String doctorName,
                                                        String doctorDepart, String doctorTitle, String doctorHospital,
                                                        String idComm,String tpOrder) {
        // This sends the same seven keys as openWriteEvaluateDetailActivity; only the route path
        // differs.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("doctorHeaderUrl", doctorHeaderUrl);
        bundle.put("doctorName", doctorName);
        bundle.put("doctorDepart", doctorDepart);
        bundle.put("doctorTitle", doctorTitle);
        bundle.put("doctorHospital", doctorHospital);
        bundle.put("idComm", idComm);
        bundle.put("tpOrder", tpOrder);
        ModuleRouter.newInstance("/module_doctor/evaluate/WriteEvaluateSuccessActivity")
                .withBundle(bundle)
                .navigation();
    }
    //评价详情列表页面
    public static void openWriteEvaluateDetailActivity(String doctorHeaderUrl, String doctorName,
                                                       String doctorDepart, String doctorTitle, String doctorHospital,
                                                       String idComm,String tpOrder) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("doctorHeaderUrl", doctorHeaderUrl);
        bundle.put("doctorName", doctorName);
        bundle.put("doctorDepart", doctorDepart);
        bundle.put("doctorTitle", doctorTitle);
        bundle.put("doctorHospital", doctorHospital);
        bundle.put("idComm", idComm);
        bundle.put("tpOrder", tpOrder);
        ModuleRouter.newInstance("/module_doctor/evaluate/WriteEvaluateDetailActivity")
                .withBundle(bundle)
                .navigation();
    }
    //评价列表
    public static void openWriteEvaluateListActivity(String idEmp,int position) {
        ModuleBundle bundle = new ModuleBundle();
        // The evaluation list gets idEmp and position as an int, the same pair that
        // openDoctorInfoActivity's two-argument overload sends.
        bundle.put("idEmp", idEmp);
        bundle.put("position", position);
        ModuleRouter.newInstance("/module_doctor/evaluate/WriteEvaluateListActivity")
                .withBundle(bundle)
                .navigation();
    }
    //医生服务套餐关联的套餐详情页面
    public static void openServicePackageDetailsActivity(String idSvs) {
        ModuleBundle bundle = new ModuleBundle();
        // idSvs is the only extra sent to the package details page.
        bundle.put("idSvs", idSvs);
        ModuleRouter.newInstance("/module_doctor/doctor/ServicePackageDetailsActivity")
                .withBundle(bundle)
                .navigation();
    }
    //省份列表页面
    public static void openProvinceActivity() {
        // The province page opens plainly with no request code, unlike the city, county, search
        // and hospital pickers.
        ModuleRouter.newInstance("/module_doctor/doctor/ProvinceActivity")
                .navigation();
    }
    //城市列表页面
    public static void openCityActivityForResult(ArrayList<RegionEntity> cityData,Activity activity) {
        ModuleBundle bundle = new ModuleBundle();
        // The city list travels in the bundle as an ArrayList of RegionEntity. Request code 2002
        // identifies the result when the city page closes.
        bundle.put("cityData", cityData);
        ModuleRouter.newInstance("/module_doctor/doctor/CityActivity")
                .withBundle(bundle)
                .navigation(activity, 2002);
    }
    //县/区页面
    public static void openCountryActivityForResult(ArrayList<RegionEntity> countyData,Activity activity) {
        ModuleBundle bundle = new ModuleBundle();
        // This follows the same pattern with key countyData and request code 2005. The method says
        // Country, but the route and key say County.
        bundle.put("countyData", countyData);
        ModuleRouter.newInstance("/module_doctor/doctor/CountyActivity")
                .withBundle(bundle)
                .navigation(activity, 2005);
    }
    //搜索页面
    public static void openSearchHospitalActivityForResult(Activity activity) {
        // The search page opens with no extras, and its result comes back under request code 2003.
        ModuleRouter.newInstance("/module_doctor/doctor/SearchHospitalActivity")
                .navigation(activity, 2003);
    }
    //医院列表页面
    public static void openHospitalActivityForResult(String cdRegn,Activity activity) {
        // cdRegn goes in as a string, and the result returns under request code 2004. The picker
        // codes 2002 to 2005 are all distinct, so one activity can tell the results apart.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("cdRegn", cdRegn);
        ModuleRouter.newInstance("/module_doctor/doctor/HospitalActivity")
                .withBundle(bundle)
                .navigation(activity, 2004);
    }
    //添加一个自己的用药计划
    public static void openAddMecidPlanActivity(String idPern) {
        // This is a plain launch of the same route that openAddMecidPlanActivityForResult resolves
        // into an Intent.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", idPern);
        ModuleRouter.newInstance("/module_doctor/profile/AddMedicPlanActivity")
                .withBundle(bundle)
                .navigation();
    }
    public static Intent openAddMecidPlanActivityForResult(Context context, String idPern) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", idPern);
        // getPostcard only builds the postcard with the bundle's extras; nothing is started here.
        Postcard postcard = ModuleRouter.newInstance("/module_doctor/profile/AddMedicPlanActivity")
                .withBundle(bundle)
                .getPostcard();
        //补全Postcard的路由信息，才能取到目标页面
        LogisticsCenter.completion(postcard);
        // If the path is not registered, ARouter's completion throws instead of filling in a
        // destination, so no Intent is built.
        Intent intent = new Intent(context, postcard.getDestination());
        // The extras from withBundle are copied onto the Intent, so the target page gets idPern as
        // it would after a routed launch. The caller starts the Intent itself, for example with
        // startActivityForResult.
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    //搜索药品
    public static void openSearchMecidActivity(Activity activity,int requestCode) {
        // An empty bundle is attached, so the search page opens with no extras. Its result returns
        // under the caller's requestCode.
        ModuleBundle bundle = new ModuleBundle();
        ModuleRouter.newInstance("/module_doctor/profile/SearchMedicActivity")
                .withBundle(bundle)
                .navigation(activity,requestCode);
    }
    //编辑自己的用药计划页面
    public static void openEditMecidPlanActivity(String itemBean) {
        ModuleBundle bundle = new ModuleBundle();
        // The plan item is passed as a String, so the caller must turn it into text and the edit
        // page must parse it back.
        bundle.put("itemBean", itemBean);
        ModuleRouter.newInstance("/module_doctor/profile/EditMedicPlanActivity")
                .withBundle(bundle)
                .navigation();
    }
}
