package com.selsalor.jzgx.patients.common.constant;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velvoza.http.LifeHttp;
import com.selsalor.jzgx.patients.common.BuildConfig;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;

/**
 * The build's configuration: environment, tenant (lessee) and its look, and the keys of the
 * encrypted HTTP bodies.
 */
public class ProjectConfig {

    //租户
    public static final String LESSEE_STEP = "step";        //计步版
    public static final String LESSEE_NET = "nethospital";  //互联网医院定制版

    //默认密钥（未登录时使用），AES-128：16 个字符
    private static final String DEFAULT_SECURITY_KEY = "gxyPatientSignKey";
    private static final String DEFAULT_AES_KEY = "gxyPatientAesKey";
    private static final String DEFAULT_IV_KEY = "gxyPatientIvKey0";

    //登录后下发的密钥
    private static final String SP_SECURITY_KEY = "gxysp_securityKey";
    private static final String SP_AES_KEY = "gxysp_aesKey";
    private static final String SP_IV_KEY = "gxysp_ivKey";

    /**
     * 是否正式环境
     */
    public static boolean isRelease() {
        return "RELEASE".equals(BuildConfig.environmentConfig);
    }

    /**
     * 环境名称（推送标签）
     */
    public static String getEnvironment() {
        return BuildConfig.environmentConfig;
    }

    /**
     * 应用标识：租户和环境
     */
    public static String getAppSign() {
        return BuildConfig.APP_LESSEE_USER + "_patient" + (isRelease() ? "" : "_" + getEnvironment().toLowerCase());
    }

    public static String getProjectChannel() {
        return BuildConfig.VER_CHANNEL;
    }

    public static String getMiniProjectId() {
        return "YOUR_MINI_PROGRAM_ID";
    }

    public static boolean isStepLessee() {
        return LESSEE_STEP.equals(BuildConfig.APP_LESSEE_USER);
    }

    public static boolean isNetLessee() {
        return LESSEE_NET.equals(BuildConfig.APP_LESSEE_USER);
    }

    public static String getLesseeName() {
        return context().getString(R.string.app_name);
    }

    public static int getLesseeLogo() {
        return R.drawable.ic_lessee_logo;
    }

    public static int getLesseeSplashIcon() {
        return R.drawable.ic_lessee_splash;
    }

    /**
     * 启动页底部图片的显示状态
     */
    public static int getLesseeSplashIcon1() {
        return View.VISIBLE;
    }

    public static int getLesseeSplashIcon2() {
        return View.GONE;
    }

    public static Integer[] getLesseeGuideIcon() {
        return new Integer[]{R.drawable.ic_lessee_guide_1, R.drawable.ic_lessee_guide_2, R.drawable.ic_lessee_guide_3};
    }

    public static int getLesseeHomeBpNull() {
        return R.drawable.ic_lessee_home_bp_null;
    }

    /**
     * 服务协议的名称，如《平台服务协议》
     *
     * @param withName 是否在前面加上租户名称
     */
    public static CharSequence getLesseeAgreement(boolean withName) {
        return "《" + (withName ? getLesseeName() : "") + context().getString(R.string.agreem) + "》";
    }

    /**
     * 启动页隐私提示
     */
    public static CharSequence getLesseeSplashNotice() {
        String name = getLesseeName();
        return "欢迎使用" + name + "！我们非常重视您的个人信息和隐私保护。在您使用" + name + "的服务前，请仔细阅读"
                + getLesseeAgreement(false) + "和《" + context().getString(R.string.protection_clause1)
                + "》，同意并接受全部条款后即可开始使用我们的服务。";
    }

    public static String getCopyRight(String year) {
        return "Copyright © " + year + " " + getLesseeName() + " All Rights Reserved";
    }

    public static String getDefaultSecurityKey() {
        return DEFAULT_SECURITY_KEY;
    }

    public static String getDefaultAesKey() {
        return DEFAULT_AES_KEY;
    }

    public static String getDefaultIvKey() {
        return DEFAULT_IV_KEY;
    }

    /**
     * 登录后下发的密钥；未登录（或退出后）为默认密钥
     */
    public static String getSecurityKey() {
        return stored(SP_SECURITY_KEY, DEFAULT_SECURITY_KEY);
    }

    public static String getAesKey() {
        return stored(SP_AES_KEY, DEFAULT_AES_KEY);
    }

    public static String getIvKey() {
        return stored(SP_IV_KEY, DEFAULT_IV_KEY);
    }

    public static void setSecurityKey(String securityKey) {
        SharedPreferenceUtils.putString(SP_SECURITY_KEY, securityKey);
        LifeHttp.getInstance().setSecurityKey(securityKey);
    }

    public static void setAesKey(String aesKey) {
        SharedPreferenceUtils.putString(SP_AES_KEY, aesKey);
        LifeHttp.getInstance().setCryptKey(aesKey);
    }

    public static void setIvKey(String ivKey) {
        SharedPreferenceUtils.putString(SP_IV_KEY, ivKey);
        LifeHttp.getInstance().setIvString(ivKey);
    }

    private static String stored(String spKey, String defaultKey) {
        String key = SharedPreferenceUtils.getString(spKey, "");
        return TextUtils.isEmpty(key) ? defaultKey : key;
    }

    private static Context context() {
        return CommonApplication.getInstance();
    }
}
