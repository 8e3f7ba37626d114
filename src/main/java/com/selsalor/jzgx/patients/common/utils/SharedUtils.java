/*
 * Builds share and recommendation UI for service packages and doctor pages. The two share methods
 * fill a WechatSharedBean with title, description, image and a mini-program path. They then show a
 * WechatSharedPopupWindow on the activity's contentView and disable the friend-circle option. The
 * recommend method validates the same vcUrl JSON but fills a LoveRecommendDialog with icon, QR
 * link, tag and prices. The path and link builders read the current person and account ids from
 * SharedPreferenceUtils at call time, so those ids must already be stored.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.velvoza.share.WechatSharedBean;
import com.velvoza.share.WechatSharedPopupWindow;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.LoveRecommendEntity;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.widget.dialog.LoveRecommendDialog;

public class SharedUtils {

    //套餐分享
    public static void showServicePackageShared(BaseActivity activity, LoveRecommendEntity.RecordsBean bean) {
        // Any of these stops the share with a failure toast: a null bean, an empty vcUrl, or
        // parsed vcUrl JSON that lacks lab1 or lab2.
        if (bean == null) {
            activity.showToast("分享失败");
            return;
        }
        String vcUrl = bean.getVcUrl();
        if (TextUtils.isEmpty(vcUrl)) {
            activity.showToast("分享失败");
            return;
        }
        LoveRecommendEntity.VcUrlBean vcUrlBean = null;
        try {
            vcUrlBean = GsonUtils.getInstance().formJson(vcUrl, LoveRecommendEntity.VcUrlBean.class);
            if (vcUrlBean == null || TextUtils.isEmpty(vcUrlBean.getLab1()) || TextUtils.isEmpty(vcUrlBean.getLab2())) {
                activity.showToast("分享失败");
                return;
            }
        } catch (Exception e) {
            // A parse exception is only logged and leaves vcUrlBean null. The check below then
            // returns without a toast.
            e.printStackTrace();
        }
        if (vcUrlBean == null) {
            return;
        }

        WechatSharedBean wechatSharedBean = new WechatSharedBean();
        wechatSharedBean.setImageUrl(FormatUtils.netGoodsMsgFormat(bean.getGoodIconUrl()));//分享图片地址
        wechatSharedBean.setQrCode(false);//二维码
        // lab1 becomes the title and lab2 the description; both were checked to be non-empty
        // above.
        wechatSharedBean.setShareDesc(vcUrlBean.getLab2());//分享详情

        wechatSharedBean.setShareTitle(vcUrlBean.getLab1());//分享
        wechatSharedBean.setShareFriendCircleTitle(vcUrlBean.getLab1());

        wechatSharedBean.setMiniProject(true);
        // An empty url in the vcUrl JSON falls back to a fixed site address.
        wechatSharedBean.setShareURL(TextUtils.isEmpty(vcUrlBean.getUrl()) ? "http://www.sample-clinic.example" : vcUrlBean.getUrl());

        wechatSharedBean.setMiniProjectId(ProjectConfig.getMiniProjectId());
        wechatSharedBean.setMiniProjectPath(getServicePackagePageUrl(bean.getCdSvs()));//路径
        WechatSharedPopupWindow wechatSharedPopupWindow = new WechatSharedPopupWindow(activity, ProjectConfig.getLesseeLogo(), "YOUR_WECHAT_APP_ID");
        wechatSharedPopupWindow.show(activity.contentView, wechatSharedBean);
        wechatSharedPopupWindow.setWeChatFriendCircleEnable(false);
    }

    /**
     * Unlike the package share, title and desc are used as given without checks. thumbView is
     * passed to the popup, and a fixed background bitmap from ic_doctor_info_top_bg is set after
     * the popup is shown.
     */
    public static void showDoctorInfoDialog(BaseActivity activity, String title, String desc, String idEmp, View thumbView) {
        WechatSharedBean wechatSharedBean = new WechatSharedBean();
        wechatSharedBean.setQrCode(false);//二维码
        wechatSharedBean.setShareDesc(desc);//分享详情
        wechatSharedBean.setShareTitle(title);//分享
        wechatSharedBean.setShareFriendCircleTitle(title);
        wechatSharedBean.setMiniProject(true);
        wechatSharedBean.setShareURL("http://www.sample-clinic.example");

        wechatSharedBean.setMiniProjectId(ProjectConfig.getMiniProjectId());
        wechatSharedBean.setMiniProjectPath(getDoctorInfoPageUrl(idEmp));//路径
        WechatSharedPopupWindow wechatSharedPopupWindow = new WechatSharedPopupWindow(activity, ProjectConfig.getLesseeLogo(),
                "YOUR_WECHAT_APP_ID", true, thumbView);
        wechatSharedPopupWindow.show(activity.contentView, wechatSharedBean);
        wechatSharedPopupWindow.setWeChatFriendCircleEnable(false);
        wechatSharedPopupWindow.setBackgroundBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_doctor_info_top_bg));
    }

    public static void servicePackageRecommend(BaseActivity activity, LoveRecommendEntity.RecordsBean bean) {
        if (bean == null) {
            activity.showToast("推荐失败");
            return;
        }
        String vcUrl = bean.getVcUrl();
        if (TextUtils.isEmpty(vcUrl)) {
            activity.showToast("推荐失败");
            return;
        }
        // Unlike showServicePackageShared, any exception from this parse is not caught here.
        LoveRecommendEntity.VcUrlBean vcUrlBean = GsonUtils.getInstance().formJson(vcUrl, LoveRecommendEntity.VcUrlBean.class);
        if (vcUrlBean == null || TextUtils.isEmpty(vcUrlBean.getLab1()) || TextUtils.isEmpty(vcUrlBean.getLab2())) {
            activity.showToast("推荐失败");
            return;
        }

        LoveRecommendDialog loveRecommendDialog = new LoveRecommendDialog();
        // showNow commits the fragment transaction immediately, so the dialog is added before the
        // chained setters run.
        loveRecommendDialog.showNow(activity.getSupportFragmentManager(), "");
        loveRecommendDialog.setIcon(FormatUtils.netGoodsMsgFormat(bean.getGoodIconUrl()))
                .setQrCode(getServicePackageSharedQrCode(bean.getCdSvs()))
                .setTag(bean.hasDiscount() ? "示例医疗特供价" : "")
                .setDesc(bean.getNmSvs())
                .setPrice(bean.getPriceDiscount())
                .setOriginalPrice(bean.hasDiscount(), bean.getPriceSvset());

    }

    private static String getServicePackageSharedQrCode(String cdSvs) {
        // Query values are joined without URL encoding: cdTet is fixed to gxy and sdUsrTp to 31.
        // The person and account ids come from the default store and are empty if unset. The
        // package code comes last.
        return "https://cdn.sample-clinic.example/weapp?action=shareSevice&cdTet=gxy&idPern=" + SharedPreferenceUtils.getString(Globe.SP_IDPERN, "") +
                "&idAccountShare=" + SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "") +
                "&sdUsrTp=31" +
                "&cdSvs=" + cdSvs;
    }

    private static String getServicePackagePageUrl(String cdSvs) {
        // Uses the same query as the QR link but as a mini-program page path, so both identify the
        // same package and sharer.
        return "pages/homePage/servicePackage/details/index?cdTet=gxy&idPern=" + SharedPreferenceUtils.getString(Globe.SP_IDPERN, "") +
                "&idAccountShare=" + SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "") +
                "&sdUsrTp=31" +
                "&cdSvs=" + cdSvs;
    }

    private static String getDoctorInfoPageUrl(String idEmp) {
        // idEmp is appended as given; a null id becomes the text "null".
        return "pages/index/doctorHome/details?idEmp=" + idEmp + "&shareData=true";
    }
}
