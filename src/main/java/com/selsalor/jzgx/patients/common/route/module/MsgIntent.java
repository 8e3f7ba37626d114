/*
 * Opens the messaging module's chat and inquiry screens and obtains its message fragments, each by
 * a fixed route path. Arguments go into a ModuleBundle under named keys, and the fragment methods
 * return the instance the router produces instead of showing anything. The two
 * openInquiryDetailsActivity overloads share one route and differ by the isNeedId flag. It is true
 * when only an inquiry id is passed, and false when the patient and case details are passed
 * directly.
 */
package com.selsalor.jzgx.patients.common.route.module;

import androidx.fragment.app.Fragment;

import com.velvoza.router.config.ModuleBundle;
import com.velvoza.router.router.ModuleRouter;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgIntent {
    public static void openChatActivity(String idEmp, String chatName, String imIdentifier, String orderId, String jobTitle, String hospital, String docAvator) {
        // Delegates with isEnd set to false, so the short form always sends isEnd false.
        openChatActivity(idEmp, chatName, imIdentifier, orderId, jobTitle, hospital, docAvator, false);
    }

    public static void openChatActivity(String idEmp, String chatName, String imIdentifier, String orderId, String jobTitle, String hospital, String docAvator, boolean isEnd) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idEmp", idEmp);
        bundle.put("chatName", chatName);
        bundle.put("imIdentifier", imIdentifier);
        bundle.put("orderId", orderId);
        bundle.put("jobTitle", jobTitle);
        bundle.put("hospital", hospital);
        bundle.put("docAvator", docAvator);
        bundle.put("isEnd", isEnd);
        // orderId is stored twice, under orderId and idPerform, so the chat screen finds the same
        // value under either key.
        bundle.put("idPerform", orderId);
        ModuleRouter.newInstance("/moudle_msg/profile/ChatActivity").withBundle(bundle).navigation();
    }

    /**
     * 问诊详情
     *
     * @param idPerform 问诊执行Id
     */
    public static void openInquiryDetailsActivity(String idPerform) {
        ModuleBundle bundle = new ModuleBundle();

        bundle.put("idPerform", idPerform);
        // isNeedId true goes with a bare idPerform; the other overload sends false together with
        // the full case fields and no idPerform.
        bundle.put("isNeedId", true);

        ModuleRouter.newInstance("/moudle_msg/profile/InquiryDetailsActivity").withBundle(bundle).navigation();
    }

    /**
     * 医生端问诊详情
     *
     * @param name            姓名
     * @param sexAge          性别年龄
     * @param bpNumber        就诊人Id
     * @param seeDocCase      就诊病例
     * @param confirmDisease  确认疾病
     * @param illnessDescribe 病情描述
     * @param diseaseAtch     病情图片
     */
    public static void openInquiryDetailsActivity(String name, String sexAge, String bpNumber,
                                                  String seeDocCase, String confirmDisease, String illnessDescribe,
                                                  ArrayList<String> diseaseAtch, int fgMedHospital,
                                                  int fgVoucher, String jsonHospital, String nmHospital) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("isNeedId", false);
        bundle.put("name", name);
        bundle.put("sexAge", sexAge);
        bundle.put("bpNumber", bpNumber);
        bundle.put("seeDocCase", seeDocCase);
        bundle.put("confirmDisease", confirmDisease);
        bundle.put("illnessDescribe", illnessDescribe);
        // The cast makes the compiler pick the put that accepts a Serializable; ArrayList already
        // implements Serializable, so the cast cannot fail at runtime.
        bundle.put("diseaseAtch", (Serializable) diseaseAtch);
        // fgMedHospital and fgVoucher are sent as ints, while jsonHospital and nmHospital are
        // strings, all unchecked.
        bundle.put("fgMedHospital", fgMedHospital);
        bundle.put("fgVoucher", fgVoucher);
        bundle.put("jsonHospital", jsonHospital);
        bundle.put("nmHospital", nmHospital);

        ModuleRouter.newInstance("/moudle_msg/profile/InquiryDetailsActivity").withBundle(bundle).navigation();
    }

    /**
     * 官方消息中心
     */
    public static Fragment openSysFragment() {
        // Like the other fragment methods here, this returns a new instance cast to Fragment, and
        // nothing here attaches it to a screen.
        return (Fragment) ModuleRouter.newInstance("/moudle_msg/profile/SysFragment").navigation();
    }

    /**
     * 医生端消息fragment
     */
    public static Fragment openDocChatFragment() {
        return (Fragment) ModuleRouter.newInstance("/moudle_msg/profile/DocChatFragment").navigation();
    }

    /**
     * 消息列表
     */
    public static Fragment openMessageCenterFragment() {
        return (Fragment) ModuleRouter.newInstance("/moudle_msg/profile/MessageCenterFragment").navigation();
    }


    /**
     * 用药提醒
     */
    public static Fragment openMedicationMsgActivity(ModuleBundle bundle) {
        // Unlike the other methods, the caller builds the whole bundle, nothing is added to it
        // here, and the navigation result is cast to Fragment.
        return (Fragment) ModuleRouter.newInstance("/moudle_msg/profile/MedicationMsgActivity").withBundle(bundle).navigation();
    }
}
