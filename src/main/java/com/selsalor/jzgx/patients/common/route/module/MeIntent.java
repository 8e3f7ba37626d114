/*
 * Routes to the personal-center module's screens and fragments by fixed path strings, carrying
 * arguments in a ModuleBundle under named keys that the target screen must look up by the same
 * strings. Methods come in three shapes: some navigate immediately, some return a Fragment or
 * Postcard for the caller to use, and the ...ForCreateIntent methods build a plain Intent. To
 * build that Intent, they get a postcard, let ARouter's LogisticsCenter resolve it to a
 * destination class, and wrap that class and the postcard's extras. Those Intents are returned
 * unlaunched, so the caller can start them however it needs. No state is shared between calls.
 */
package com.selsalor.jzgx.patients.common.route.module;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.velvoza.router.config.ModuleBundle;
import com.velvoza.router.router.ModuleRouter;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;

public class MeIntent {
    /**
     * 我的信息
     */
    public static void openUserInfoActivity() {
        ModuleRouter.newInstance("/module_me/activity/UserInfoActivity").navigation();
    }

    /**
     * 家庭地址页面的Postcard
     */
    public static Postcard openUserInfoActivityForResult() {
        // Builds, without navigating, the postcard for the home address route, so the caller
        // decides when and how to launch it.
        return ModuleRouter.newInstance("/module_home/address/HomeAddressActivity").getPostcard();
    }

    /**
     * 个人中心
     */
    public static Fragment openMeFragment() {
        // Navigating a fragment route yields an instance instead of opening a screen; the cast
        // requires the route to produce an androidx Fragment, or a ClassCastException follows.
        return (Fragment) ModuleRouter.newInstance("/moudle_me/fragment/MeFragment").navigation();
    }

    /**
     * 就诊人
     */
    public static void openPatientListActivity() {
        ModuleRouter.newInstance("/module_me/activity/PatientListActivity").navigation();
    }

    /**
     * 添加就诊人信息
     */
    public static void openAddPatientActivity(int isEdit, boolean visiable, String idPernMed, String isMe) {
        // Keys repeat the parameter names as they stand, including visiable; the receiving screen
        // must use exactly these strings, reading isEdit as an int and isMe as a String.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("isEdit", isEdit);
        bundle.put("visiable", visiable);
        bundle.put("idPernMed", idPernMed);
        bundle.put("isMe", isMe);
        ModuleRouter.newInstance("/module_me/activity/AddPatientActivity").withBundle(bundle).navigation();
    }

    /**
     * 我的处方
     */
    public static void openMinePrescribeActivity() {
        ModuleRouter.newInstance("/module_me/activity/MinePrescribeActivity").navigation();
    }

    /**
     * 电子处方详情
     */
    public static void openElecPrescriptionActivity(int validity, int buyMed, String dtmExpiry, String urlPres, int from,String noPres) {
        ModuleBundle bundle = new ModuleBundle();
        // Six values travel unchanged: validity, buyMed and from are ints, while dtmExpiry,
        // urlPres and noPres are strings, and nothing here checks or converts them.
        bundle.put("validity", validity);
        bundle.put("buyMed", buyMed);
        bundle.put("dtmExpiry", dtmExpiry);
        bundle.put("urlPres", urlPres);
        bundle.put("from", from);
        bundle.put("noPres", noPres);
        ModuleRouter.newInstance("/module_me/activity/ElectronicPrescriptionActivity").withBundle(bundle).navigation();
    }

    /**
     * 我的收藏
     */
    public static void openCollectActivity() {
        ModuleRouter.newInstance("/module_me/activity/CollectActivity").navigation();
    }

    /**
     * 收获地址管理
     */
    public static Intent openAddressListActivityForCreateIntent(Context context, boolean itemClickable) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("itemClickable", itemClickable);
        Postcard postcard = ModuleRouter.newInstance("/module_me/activity/AddressListActivity").withBundle(bundle).getPostcard();
        // completion looks the path up in ARouter's route table and fills in the destination
        // class, without which getDestination below would give nothing to build the Intent from;
        // an unknown path makes completion throw instead of returning.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(context, postcard.getDestination());
        // Copies the bundled arguments, here itemClickable, onto the Intent, so the list screen
        // still receives them when started directly instead of through the router.
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    /**
     * 收获地址编辑
     */
    public static Intent openAddressWriteActivityForCreateIntent(Context context, AddressUpdateEntity addressUpdateEntity, boolean isCreate) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("isCreate", isCreate);
        bundle.put("addressUpdateEntity", addressUpdateEntity);
        // These are the same resolve-then-wrap steps as the address list method; the returned
        // Intent carries isCreate and addressUpdateEntity as extras.
        Postcard postcard = ModuleRouter.newInstance("/module_me/activity/AddressWriteActivity").withBundle(bundle).getPostcard();
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(context, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    /**
     * 地址获取 选择城市
     */
    public static Intent openAddressLocationActivityForCreateIntent(Context context) {
        // No bundle is attached, so the Intent gets only whatever extras the postcard holds by
        // itself.
        Postcard postcard = ModuleRouter.newInstance("/module_me/activity/AddressLocationActivity").getPostcard();
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(context, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    /**
     * 搜索地址
     */
    public static Intent openAddressLocationSearchActivityForCreateIntent(Context context, String cityName) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("cityName", cityName);
        // cityName is the only argument carried to the search screen, and it travels in the
        // Intent's extras after completion.
        Postcard postcard = ModuleRouter.newInstance("/module_me/activity/AddressLocationSearchActivity").withBundle(bundle).getPostcard();
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(context, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    /**
     * 选择问卷分组
     */
    public static void openCourseTypeActivity(String lastType, String content) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("lastType", lastType);
        bundle.put("content", content);
        ModuleRouter.newInstance("/module_me/activity/CourseTypeActivity").withBundle(bundle).navigation();
    }

    /**
     * 添加随访计划
     */
    public static void openAddCourseActivity(String title, String content, boolean showDel) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("title", title);
        bundle.put("content", content);
        bundle.put("showDel", showDel);
        ModuleRouter.newInstance("/module_me/activity/AddCourseActivity").withBundle(bundle).navigation();
    }

    /**
     * 查看问卷
     */
    public static void openCourseRecordActivity() {
        ModuleBundle bundle = new ModuleBundle();
        // An empty bundle is attached, so the screen opens with no arguments.
        ModuleRouter.newInstance("/module_me/activity/CourseRecordActivity").withBundle(bundle).navigation();
    }

    /**
     * 随访详情
     */
    public static void openCourseDetailActivity(String content) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("content", content);
        ModuleRouter.newInstance("/module_me/activity/CourseDetailActivity").withBundle(bundle).navigation();
    }

    /**
     * 查看报告
     */
    public static void openCheckReportActivity() {
        ModuleBundle bundle = new ModuleBundle();
        // This is the same empty-bundle pattern as the course record screen.
        ModuleRouter.newInstance("/module_me/activity/CheckReportActivity").withBundle(bundle).navigation();
    }
    /**
     * 意见反馈
     */
    public static void openFeedbackActivity() {
        ModuleRouter.newInstance("/module_me/activity/FeedbackActivity").navigation();
    }

    /**
     * 意见反馈详情
     */
    public static void openFeedbackDetailsActivity(String recordJson) {
        ModuleBundle bundle = new ModuleBundle();
        // The record arrives as a single string under recordJson, and nothing here validates its
        // contents.
        bundle.put("recordJson",recordJson);
        ModuleRouter.newInstance("/module_me/activity/FeedbackDetailsActivity").withBundle(bundle).navigation();
    }
}
