/*
 * Opens home module pages: the home fragment, blood pressure and blood sugar monitoring, entry,
 * records and trend charts, city choice, image and text consultation, the blood pressure report,
 * and screening pages. Most methods copy their arguments into a new ModuleBundle and navigate
 * through ModuleRouter. openHomeFragment goes straight to ARouter and returns a Fragment for the
 * caller to host, and openHomeAddressActivity returns a Postcard without launching it. Several
 * pages have a plain overload and a for-result or argument-carrying overload that share one route.
 * The report page is opened from here but uses the "/module_patient" prefix.
 */
package com.selsalor.jzgx.patients.common.route.module;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velvoza.router.config.ModuleBundle;
import com.velvoza.router.router.ModuleRouter;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;

import java.util.ArrayList;

public class HomeIntent {

    //home模块page路由
    public static Fragment openHomeFragment() {
        // For a fragment route, ARouter's navigation() creates and returns an instance rather than
        // starting a page. A missing route yields null, which the cast passes through to the
        // caller.
        return (Fragment) ARouter.getInstance().build("/module_home/HomeFragment").navigation();
    }

    //****家庭血压****//
    public static void openBloodPressureMonitoringActivity() {
        // This is a plain launch with no extras; the overload below opens the same page with
        // hasData and cdResult set.
        ModuleRouter.newInstance("/module_home/bloodPressure/BloodPressureMonitoringActivity")
                .navigation();
    }

    /**
     * This uses the same route as the no-argument overload. Both values travel as primitives:
     * hasData as a boolean and cdResult as an int.
     */
    public static void openBloodPressureMonitoringActivity(boolean hasData, int cdResult) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("hasData", hasData);
        bundle.put("cdResult", cdResult);
        ModuleRouter.newInstance("/module_home/bloodPressure/BloodPressureMonitoringActivity")
                .withBundle(bundle)
                .navigation();
    }

    public static void openBloodPressureEntryActivity(String idPern) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", idPern);
        ModuleRouter.newInstance("/module_home/bloodPressure/BloodPressureEntryActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * This opens the same page with the same key as openBloodPressureEntryActivity, but launches
     * for a result that comes back to activity under requestCode.
     */
    public static void openBloodPressureEntryActivityForResult(String idPern, Activity activity, int requestCode) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", idPern);
        ModuleRouter.newInstance("/module_home/bloodPressure/BloodPressureEntryActivity")
                .withBundle(bundle)
                .navigation(activity, requestCode);
    }

    public static void openBloodPressureTrendChartActivity(String idPern) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", idPern);
        // The route ends in BPTrendChartActivity, not the method's longer name; only the path
        // string has to match the target page.
        ModuleRouter.newInstance("/module_home/bloodPressure/BPTrendChartActivity")
                .withBundle(bundle)
                .navigation();
    }

    //血压记录
    public static void openBloodPressureRecordActivity(String idPern) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", idPern);
        // The record page's route is BloodPressureEntryRecordActivity, and idPern is its only
        // extra.
        ModuleRouter.newInstance("/module_home/bloodPressure/BloodPressureEntryRecordActivity")
                .withBundle(bundle)
                .navigation();
    }

    //****血糖****//
    public static void openBloodSugarMonitoringActivity() {
        // Unlike the blood pressure openers, the blood sugar methods send no idPern, so these
        // pages get no patient id from here.
        ModuleRouter.newInstance("/module_home/bloodSugar/BloodSugarMonitoringActivity")
                .navigation();
    }

    /**
     * This mirrors the blood pressure monitoring overload, with hasData as a boolean and cdResult
     * as an int.
     */
    public static void openBloodSugarMonitoringActivity(boolean hasData, int cdResult) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("hasData", hasData);
        bundle.put("cdResult", cdResult);
        ModuleRouter.newInstance("/module_home/bloodSugar/BloodSugarMonitoringActivity")
                .withBundle(bundle)
                .navigation();
    }

    public static void openBloodSugarEntryActivity() {
        ModuleRouter.newInstance("/module_home/bloodSugar/BloodSugarEntryActivity")
                .navigation();
    }

    /**
     * This is the for-result counterpart of the plain entry launch; the result returns to activity
     * under requestCode.
     */
    public static void openBloodSugarEntryActivity(Activity activity, int requestCode) {
        ModuleRouter.newInstance("/module_home/bloodSugar/BloodSugarEntryActivity")
                .navigation(activity, requestCode);
    }

    public static void openBloodSugarRecordActivity() {
        ModuleRouter.newInstance("/module_home/bloodSugar/BloodSugarRecordActivity")
                .navigation();
    }

    public static void openBloodSugarTrendChartActivity() {
        ModuleRouter.newInstance("/module_home/bloodSugar/BSTrendChartActivity")
                .navigation();
    }

    //选择城市页面
    public static Postcard openHomeAddressActivity(String cityName) {
        // The Postcard is returned with cityName attached but not navigated, so the caller decides
        // when and how to launch it, for example with its own activity and request code.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("cityName", cityName);
        return ModuleRouter.newInstance("/module_home/address/HomeAddressActivity")
                .withBundle(bundle)
                .getPostcard();
    }

    //症状确认
    public static void openConfirmedActivity(Activity context, int requestCode) {
        // The page opens with no extras, and the result returns to the given activity under
        // requestCode.
        ModuleRouter.newInstance("/module_home/twconsult/ConfirmedActivity")
                .navigation(context, requestCode);
    }

    //填写历史问诊记录
    public static void openHistoryWriteActivity(String cdSv, Activity context, int requestCode) {
        ModuleBundle bundle = new ModuleBundle();
        // cdSv is the only extra, and the result returns under requestCode.
        bundle.put("cdSv", cdSv);
        ModuleRouter.newInstance("/module_home/twconsult/HistoryWriteActivity")
                .withBundle(bundle)
                .navigation(context, requestCode);
    }

    //    填写图文咨询
    public static void openWriteTWConsultActivityFromService(String cdSv,
                                                             String idEmp,
                                                             String idSvRights,
                                                             String idSvsetRights,
                                                             String idSvsetSpec) {
        ModuleBundle bundle = new ModuleBundle();
        // isWho is set to "serverConvention" to mark this entry path.
        // openWriteTWConsultActivityFromTw uses the same route but sets "twConsult" and sends a
        // different set of keys.
        bundle.put("isWho", "serverConvention");
        bundle.put("cdSv", cdSv);//问诊类型参数
        bundle.put("idEmp", idEmp);//医生id
        bundle.put("idSvRights", idSvRights);//套餐id
        bundle.put("idSvsetRights", idSvsetRights);//套餐内容id
        bundle.put("idSvsetSpec", idSvsetSpec);//医生内容id
        ModuleRouter.newInstance("/module_home/twconsult/WriteTWConsultActivity")
                .withBundle(bundle)
                .navigation();
    }

    public static void openWriteTWConsultActivityFromTw(String idEmp, String idSvsetSpec, String cdSvs,String idSvs,
                                                        String totalFee, String docName,String empIdentifier,String jobTitle,String naCdHospital,String docAvator) {
        // Ten caller values are put under their own keys, plus isWho. totalFee is passed as a
        // string, not a number.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("isWho", "twConsult");
        bundle.put("idEmp", idEmp);//医生id
        bundle.put("idSvsetSpec", idSvsetSpec);//医生内容id
        bundle.put("cdSvs", cdSvs);//服务编码
        bundle.put("idSvs", idSvs);//服务id
        bundle.put("docName", docName);//医生姓名
        bundle.put("totalFee", totalFee);//费用
        bundle.put("empIdentifier", empIdentifier);//擅长
        bundle.put("jobTitle", jobTitle);//职称
        bundle.put("naCdHospital", naCdHospital);//所属医院
        bundle.put("docAvator", docAvator);//医生头像
        ModuleRouter.newInstance("/module_home/twconsult/WriteTWConsultActivity")
                .withBundle(bundle)
                .navigation();
    }

    //图文咨询新增显示是否预约字段
    public static void openWriteTWConsultNewActivityFromTw(String idEmp, String idSvsetSpec, String cdSvs, String idSvs,
                                                           String totalFee, String docName, String empIdentifier,
                                                           String jobTitle, String naCdHospital, String docAvator,
                                                           boolean showReserve) {
        // This sends the same keys as openWriteTWConsultActivityFromTw plus the boolean
        // showReserve, but routes to WriteTWConsultNewActivity.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("isWho", "twConsult");
        bundle.put("idEmp", idEmp);//医生id
        bundle.put("idSvsetSpec", idSvsetSpec);//医生内容id
        bundle.put("cdSvs", cdSvs);//服务编码
        bundle.put("idSvs", idSvs);//服务id
        bundle.put("docName", docName);//医生姓名
        bundle.put("totalFee", totalFee);//费用
        bundle.put("empIdentifier", empIdentifier);//擅长
        bundle.put("jobTitle", jobTitle);//职称
        bundle.put("naCdHospital", naCdHospital);//所属医院
        bundle.put("docAvator", docAvator);//医生头像
        bundle.put("showReserve", showReserve);//是否显示预约信息
        ModuleRouter.newInstance("/module_home/twconsult/WriteTWConsultNewActivity")
                .withBundle(bundle)
                .navigation();
    }

    //高血压报告
    public static void openBPReportActivity(boolean openFun, boolean isValidity, ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> records,
                                            String idEmp, boolean isCreatingReport, int serviceDays, String idPern) {//isValidity: 是否有可使用的高血压报告服务 true:有可使用次数和天数 false:无可使用次数和天数
        // The records list goes in as an ArrayList of report entries, and serviceDays as an int.
        // idEmp is added only when it is non-empty, while idPern is always put.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("isValidity", isValidity);
        bundle.put("openFun", openFun);
        bundle.put("records", records);
        bundle.put("openFun", openFun);
        if (!TextUtils.isEmpty(idEmp)) bundle.put("idEmp", idEmp);
        bundle.put("isCreatingReport", isCreatingReport);
        bundle.put("serviceDays", serviceDays);
        bundle.put("idPern", idPern);
        ModuleRouter.newInstance("/module_patient/bloodPressureReport/BPReportActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * 进入筛查问诊问题页面
     */
    public static void openScreeningHomeActivity() {
        // An empty bundle is attached, so the screening page opens with no extras.
        ModuleBundle bundle = new ModuleBundle();
        ModuleRouter.newInstance("/module_home/screen/ScreeningHomeActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * 播放视频
     *
     * @param screenedNum 筛查号
     * @param videoUrl    播放地址
     */
    public static void openPlayVideoActivity(String screenedNum, String videoUrl) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("screenedNum", screenedNum);//筛查号 (未保存进的话就没有筛查号)
        bundle.put("videoUrl", videoUrl);//视屏播放地址
        ModuleRouter.newInstance("/module_home/screen/PlayVideoActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * 查看历史筛查，显示筛查报告
     *
     * @param ScreeningHomeVoStr 筛查记录数据
     */
    public static void openScreenHistoryReportActivity(String ScreeningHomeVoStr) {
        ModuleBundle bundle = new ModuleBundle();
        // The record is passed as a string under the key screeningHomeVo, which differs from the
        // parameter name. The report page reads that key and must parse the text.
        bundle.put("screeningHomeVo", ScreeningHomeVoStr);
        ModuleRouter.newInstance("/module_home/screen/ScreenHistoryReportActivity")
                .withBundle(bundle)
                .navigation();
    }


}
