/*
 * Collects static helpers that screens call directly: version and label lookups, regex checks and
 * masking for passwords, phone and ID numbers, EditText input filters, device identification and
 * login-session handling. Device identity flows from getDeviceId and getImei into getDevide, which
 * caches URL-encoded fields in Globe statics and serializes them with Gson. The session token
 * lives in SharedPreferenceUtils. setToken writes it, then hands LifeHttp the JSON form built by
 * getToken. clearCacheApp undoes push, IM and stored state on logout, and a single static dialog
 * reference keeps getLogoutDialog from stacking prompts.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.velvoza.http.LifeHttp;
import com.velvoza.push.JPushUtils;
import com.velvoza.update.interfaces.AppDownloadListener;
import com.velvoza.update.interfaces.AppUpdateInfoListener;
import com.velvoza.update.interfaces.MD5CheckListener;
import com.velvoza.update.model.DownloadInfo;
import com.velvoza.update.utils.AppUpdateUtils;
import com.velvoza.update.utils.Md5Utils;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.bean.Device;
import com.selsalor.jzgx.patients.common.bean.Token;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.entity.LogoutEvent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomProgressDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.manager.TimLoginUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AppUtils {

    /**
     * Fixed values copied into every Device payload by getDevide; APP_LESSEE_USER fills both cdTet
     * and cdBdmd.
     */
    public static final int SD_USR_TP = 31;
    public static final String APP_LESSEE_USER = "gxy";

    public static final String EVALUATE_COMM_TYPE_ORDER = "order";

    public static final String NET_IMG_TEXT = "netImgText";

    public static final String NET_PHONE = "netPhone";

    //在线开方
    public static final String NET_PRESCRIBE = "prescribe";

    public static final String MAIBOBO_RBP_9801 = "maibobo_RBP-9801";

    //视频问诊
    public static final String NET_VIDEO = "net_video";
    //线上购药
    public static final String BUY_MEDIC = "buyMedicine";
    //在线支付/配送到家
    public static final String MEDICINE_ORDER = "netGyOrder";
    //无忧VIP
    public static final String VIP = "vip";
    //孝道家
    public static final String SERVICE_PACKAGE = "filialPiety";
    //复诊卡
    public static final String _730 = "730";
    //血压监测
    public static final String BLOOD_PRESSURE_MONITORING = "bloodPressureMonitoring";
    //血压报告
    public static final String BLOOD_PRESSURE_REPORT = "bloodPressureReport";
    //健管专家
    public static final String HEALTH_MANAGE = "healthManage";
    //风险预警
    public static final String RISK_WARNING = "riskWarning";
    //服务热线
    public static final String SERVICE_LINE = "serviceHotline";
    //健康科普
    public static final String HEALTH_SCIENCE = "healthScience";

    /**
     * Holds the most recently built logout dialog so getLogoutDialog can return early while one is
     * still showing; being static, it stays referenced until the next dialog replaces it.
     */
    private static CustomDialog loginOutDialog;

    private static volatile AppUtils mInstance;

    //登入返回状态码
    public static final int LOGIN_SUCCESS_CODE = 1;

    /**
     * 获取版本名称
     *
     * @return
     */
    public static String getVersionName() {
        // Uses the application instance so callers without a Context can read the version;
        // getVersionCode() below does the same.
        return getVersionName(CommonApplication.getInstance());
    }


    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        return getVersionCode(CommonApplication.getInstance());
    }

    /**
     * 获取版本名称
     *
     * @return
     */
    public static String getVersionName(Context context) {
        PackageManager mPackageManager = context.getPackageManager();
        PackageInfo mPackageInfo;
        String version = "";
        try {
            // Flag 0 asks for no extra package data; a NameNotFoundException leaves version as "",
            // and versionName itself may be null if the manifest sets none.
            mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
            version = mPackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to 0 when the lookup threw.
        return pi == null ? 0 : pi.versionCode;
    }

    /**
     * 数字、字母、特殊字符至少包含两种（8至20位）
     *
     * @param str
     * @return
     */
    public static boolean matchPassWrod(String str) {
        //包含数字
        boolean p1 = str.matches(".*\\d+.*");

        //包含字母
        boolean p2 = str.matches(".*[a-zA-Z]+.*");

        //包含特殊字符
        boolean p3 = str.matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*");

        int length = str.length();

        // Counts how many of the three character classes appear and bounds the total length:
        // "abcd1234" has letters and digits in 8 chars, so it passes, while "abcdefgh" has one
        // class and fails. Characters outside the classes, such as a space or '-', are not
        // rejected; they just don't count. A null str throws at the first matches call.
        if ((p1 ? 1 : 0) + (p2 ? 1 : 0) + (p3 ? 1 : 0) >= 2 && length >= 8 && length <= 20)
            return true;
        else
            return false;
    }

    /**
     * 大陆手机号码
     */
    public static boolean matchPhone(String phoneNum) {
        // The length test runs before the regex, so null and wrong lengths return false without
        // matching. The pattern then needs a leading 1, a second digit 3–9 and nine more digits.
        if (phoneNum != null && phoneNum.length() == 11) {
            String regex =
                    "^1[3-9][0-9]\\d{8}$";
            return phoneNum.matches(regex);
        }
        return false;
    }

    /**
     * 验证是否为8-20位的字母数字组合
     *
     * @param password
     * @return
     */
    public static boolean isValidPassword(String password) {
        if (password == null) {
            return false;
        }
        // Only ASCII letters and digits, 8 to 20 of them; unlike matchPassWrod it doesn't require
        // both kinds, so "12345678" passes.
        String regex = "^[a-zA-Z0-9]{8,20}$";
        return password.matches(regex);
    }

    /**
     * 身份证正则
     *
     * @param str
     * @return
     */
    public static boolean matchCard(String str) {
        // Checks the 18-character layout only: non-zero first digit, five digits, a year starting
        // 18, 19, 2 or 3, a month 01–12, a day field, three digits and a final digit or X/x. No
        // check digit is computed, and a null str throws.
        String regex = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
        return str.matches(regex) ? true : false;
    }

    /**
     * 身份证号隐藏
     *
     * @param str
     * @return
     */
    public static String hideId(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Strings of 14 or fewer characters yield "" rather than the input. For longer ones,
            // chars 3..13 (11 chars) become "****", so an 18-character ID keeps its first 3 and
            // last 4 characters and shrinks to 11.
            if (str.length() > 14) {
                StringBuilder sb = new StringBuilder(str);
                sb.replace(3, 14, "****");
                return sb.toString();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 电话号码解析
     *
     * @param str
     * @return
     */
    public static String parsePhone(String str) {
        // Not anchored, so every run of 11 digits inside str is masked to first 3, ****, last 4;
        // text with no such run comes back unchanged.
        return str.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static void setEditTextInputSpace(EditText editText) {
        // Two surrogate-pair ranges plus U+2600–U+27FF; compiled once per call and captured by the
        // filter.
        String str = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern emoji = Pattern.compile(str, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // setFilters replaces any filters already on the field, such as a length limit.
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        Matcher emojiMatcher = emoji.matcher(source);
                        // This pattern is recompiled on every filter call, that is, for each edit.
                        String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                        Pattern pattern = Pattern.compile(speChat);
                        Matcher matcher = pattern.matcher(source.toString());
                        // Returning "" discards the whole inserted chunk and null keeps it. A
                        // chunk equal to a lone space or newline is dropped, as is any chunk
                        // containing an emoji-range character or one of the ASCII/full-width
                        // punctuation marks, so pasting "hi!" inserts nothing, while "a b" passes
                        // because only a lone space is tested.
                        if (source.equals(" ") || source.toString().contentEquals("\n")) {
                            return "";
                        } else if (emojiMatcher.find()) {
                            return "";
                        }
                        if (matcher.find()) {
                            return "";
                        }
                        return null;
                    }
                }
        });
    }

    public static void setEditTextInputSpaces(EditText editText) {
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        // Same space/newline rule as setEditTextInputSpace without the emoji and
                        // punctuation checks; it also replaces existing filters.
                        if (source.equals(" ") || source.toString().contentEquals("\n")) {
                            return "";
                        }
                        return null;
                    }
                }

        });
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        //优先android Id 取，没有再取imei， 没有再取uuid
        String deviceId = getAndroId(context);
        // Android ID wins. getImei is consulted only when that is null or empty, and its result is
        // persisted, so the id stays stable across runs in that case.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = getImei(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = getUUID();
        return deviceId;
    }

    private static String getImei(Context context) {
        String deviceId = "";
        // A previously stored value is reused, whatever source produced it, including a random
        // UUID.
        String imei = SharedPreferenceUtils.getIMEI();
        if (TextUtils.isEmpty(imei)) {

            try {
                // Exceptions such as a missing phone permission are swallowed, leaving deviceId
                // empty for the next fallback.
                deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
            }

            if (TextUtils.isEmpty(deviceId)) {
                try {
                    // Reflection calls the static getDefault() and then getSubscriberId() on its
                    // result; any failure is swallowed as well.
                    Class<?> c = Class.forName("android.telephony.TelephonyManager");
                    Method getSubscriberId = c.getMethod("getSubscriberId");
                    Method get = c.getMethod("getDefault");
                    deviceId = (String) getSubscriberId.invoke(get.invoke(null));
                } catch (Exception e) {
                }
            }
            if (TextUtils.isEmpty(deviceId)) {
                // Last resort; stored right after, so later calls return the same value.
                deviceId = UUID.randomUUID().toString();
            }
            SharedPreferenceUtils.putIMEI(deviceId);
        } else {
            deviceId = imei;
        }
        return deviceId;
    }

    private static String getAndroId(Context context) {
        String deviceId = "";
        try {
            // Any exception is printed and "" returned. The lookup may also yield null, which
            // getDeviceId treats as empty via TextUtils.isEmpty.
            deviceId = Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    private static String getUUID() {
        // A random UUID followed by the current time in milliseconds: 36 characters plus the
        // timestamp digits.
        String deviceId = UUID.randomUUID().toString() + (System.currentTimeMillis());
        return deviceId;
    }

    /**
     * 获取app名称
     *
     * @return
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // Resolves the label through its resource id; if labelRes is 0 or the lookup fails,
            // the Throwable is caught and "" returned.
            appName = context.getResources().getString(pInfo.applicationInfo.labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 判断应用是否在前台
     *
     * @param context 上下文对象
     * @return
     */
    @SuppressLint("NewApi")
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == activityManager)
            return false;
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list == null || list.size() == 0)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : list) {
            // Matches only a foreground process whose name equals the package name exactly, so a
            // secondary process named with a ":" suffix doesn't count.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(context.getPackageName()))
                return true;
        }
        return false;
    }

    public static String encodeURL(String s) {
        String ret = "";

        try {
            if (s != null) {
                // Null input returns "". UTF-8 form encoding turns spaces into "+", and an
                // exception also leaves "".
                return (ret = URLEncoder.encode(s, "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    public static String getDevide(Context context) {
        // imei, model, sysVer and appVer come from getters that cache URL-encoded values in Globe.
        // network is encoded on every call, and location is always empty.
        Device device = new Device();
        device.imei = getImeis(context);
        device.model = getModel();
        device.sysVer = getSysVer();
        device.appVer = getAppVer();
        device.network = encodeURL(NetWorkUtils.getNetworkTypeName(context));
        device.location = "";
        device.os = "android";
        device.portaltp = 10;
        device.sdUsrTp = SD_USR_TP;
        device.cdTet = APP_LESSEE_USER;
        device.cdBdmd = APP_LESSEE_USER;
        device.project = ProjectConfig.getProjectChannel();
        return new Gson().toJson(device);
    }

    public static String getImeis(Context context) {
        // Only a non-empty result is effectively cached; an empty one is recomputed next call.
        // getModel, getSysVer and getAppVer follow the same lazy pattern.
        if (TextUtils.isEmpty(Globe.IMEI)) {
            Globe.IMEI = encodeURL(getImei(context));
            return Globe.IMEI;
        } else {
            return Globe.IMEI;
        }
    }


    public static String getModel() {
        if (TextUtils.isEmpty(Globe.MODEL)) {
            Globe.MODEL = encodeURL(android.os.Build.MODEL);
            return Globe.MODEL;
        } else {
            return Globe.MODEL;
        }
    }


    public static String getSysVer() {
        if (TextUtils.isEmpty(Globe.SYSVER)) {
            Globe.SYSVER = encodeURL(android.os.Build.VERSION.RELEASE);
            return Globe.SYSVER;
        } else {
            return Globe.SYSVER;
        }
    }


    public static String getAppVer() {
        if (TextUtils.isEmpty(Globe.APPVER)) {
            Globe.APPVER = encodeURL(AppUtils.getVersionName());
            return Globe.APPVER;
        } else {
            return Globe.APPVER;
        }
    }

    public static void logoutApp(boolean flag) {
        // With false nothing happens. With true, ActivityUtils.finishAllActivity runs and the
        // process exits with status 0, so nothing after this call executes.
        if (flag) {
            ActivityUtils.finishAllActivity();
            System.exit(0);
        }
    }

    public static void clearCacheApp(Context context) {
        // Steps run in order: reset the push alias, delete push tags (errors only printed), start
        // an IM logout, clear the in-memory user fields and all preferences, then store an empty
        // token.
        JPushUtils.setAlias(context, "null_alias");
        try {
            JPushInterface.deleteTags(context, CommonApplication.getSequence(), CommonApplication.getJPushTags());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asynchronous with empty callbacks, so this method neither waits for nor reacts to the
        // outcome.
        TimLoginUtils.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });

        CommonApplication.imUserIdentifier = "";
        CommonApplication.userAvator = "";
        CommonApplication.userSex = "";
        CommonApplication.userAge = "";
        CommonApplication.userName = "";
        CommonApplication.imUserSig = "";
        CommonApplication.sysCount = 0;
        SharedPreferenceUtils.clear();
        // Must follow the clear: it writes "" back as the token and passes the resulting JSON to
        // LifeHttp, so the client receives the emptied token rather than the old one.
        setToken("");
        // Each key is passed back through its setter with the value its getter returns at this
        // moment.
        ProjectConfig.setSecurityKey(ProjectConfig.getSecurityKey());
        ProjectConfig.setAesKey(ProjectConfig.getAesKey());
        ProjectConfig.setIvKey(ProjectConfig.getIvKey());
    }

    /**
     * 获取登陆状态
     */
    public static boolean isLogin() {
        // Defaults to false, so an empty or cleared store reports logged out.
        return SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false);
    }


    /**
     * 创建等待框
     *
     * @return
     */
    public static CustomProgressDialog getLoadingDialog(Activity activity) {
        final CustomProgressDialog dialog = new CustomProgressDialog(activity);
        // Not cancelable, so only the key listener below closes it: the back key's ACTION_DOWN
        // dismisses via closeDialog and is consumed; other events pass through.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    closeDialog(activity, dialog);
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    /**
     * 关闭载入框
     */
    public static void closeDialog(Activity activiy, CustomProgressDialog dialog) {
        // Dismisses only when the activity is non-null and not finishing, and the dialog exists
        // and is showing; otherwise it does nothing.
        if (activiy != null && !activiy.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public static boolean nullString(String data) {
        // true for null or "".
        boolean b = false;
        if (TextUtils.isEmpty(data)) {
            b = true;
        }
        return b;
    }

    public static void getLogoutDialog(Activity activity, String msg) {
        // A still-showing dialog short-circuits, so repeated calls show one prompt.
        if (loginOutDialog != null && loginOutDialog.isShowing()) {
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        loginOutDialog = builder.titleDoubleBtn("提示", msg);
        // Both buttons dismiss, call logoutApp(false), which has no effect, and post a
        // LogoutEvent; only this one also opens the login screen.
        builder.setPositiveButton("重新登陆", (dialog, which) -> {
            loginOutDialog.disMiss();
            logoutApp(false);
            EventBus.getDefault().post(new LogoutEvent());
            LoginIntent.openLoginActivity();
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            loginOutDialog.disMiss();
            logoutApp(false);
            EventBus.getDefault().post(new LogoutEvent());
        });
        loginOutDialog.show();
    }

    public static String getToken() {
        // A missing token is wrapped as "", so the result is still a JSON object, never an empty
        // string.
        Token token = new Token(SharedPreferenceUtils.getString(Globe.SP_TOKEN, ""));
        return GsonUtils.getInstance().toJson(token);
    }

    public static void mobclickAgent(String id, Map<String, String> map) {
        // Reports an analytics event under the application context, with or without extra
        // key/value attributes.
        MobclickAgent.onEvent(CommonApplication.getInstance(), id, map);
    }

    public static void mobclickAgent(String id) {
        MobclickAgent.onEvent(CommonApplication.getInstance(), id);
    }

    public static void versinUpdate(String apkUrl, long fileSize, int prodVersionCode, String prodVersionName, String md5, int isForce, String upDate) {
        // Earlier update data is cleared before the new DownloadInfo is checked. Every listener
        // below only logs, so the update flow's UI and install steps rest with AppUpdateUtils.
        AppUpdateUtils.getInstance().clearAllData();
        DownloadInfo downloadInfo = new DownloadInfo()
                .setApkUrl(apkUrl) //版本更新APK下载地址
                .setFileSize(fileSize)//apk文件大小
                .setProdVersionCode(prodVersionCode) //版本号
                .setProdVersionName(prodVersionName) //版本名称
                .setMd5Check(md5)//文件MD5
                .setForceUpdateFlag(isForce) //是否强制更新
                .setUpdateLog(upDate); //版本更新日志;

        //检查更新
        AppUpdateUtils.getInstance()
                //版本更新检查监听
                .addAppUpdateInfoListener(new AppUpdateInfoListener() {
                    @Override
                    public void isLatestVersion(boolean isLatest) {
                        Loger.i("isLatest:" + isLatest);

                    }

                })
                //APK下载监听
                .addAppDownloadListener(new AppDownloadListener() {
                    @Override
                    public void downloading(int fraction) {
                        Loger.i("progress:" + fraction);
                    }

                    @Override
                    public void downloadFail(String msg) {
                        Loger.i("msg:" + msg);

                    }

                    @Override
                    public void downloadComplete(String path) {
                        Loger.i("path:" + path);
                    }

                    @Override
                    public void pause() {
                        //下载暂停
                    }

                    @Override
                    public void reDownload() {
                        //重新下载
                    }

                    @Override
                    public void downloadStart() {
                        Loger.i("start");
                    }
                })
                //APK MD5检验监听
                .addMd5CheckListener(new MD5CheckListener() {
                    @Override
                    public void fileMd5CheckFail(String originMD5, String localMD5) {
                        //校验失败
                        Loger.i("检验失败 ---> originMD5：" + originMD5 + "  localMD5：" + localMD5);
                    }

                    @Override
                    public void fileMd5CheckSuccess() {
                        //检验成功
                        Loger.i("文件MD5校验成功");
                    }
                })
                .checkUpdate(downloadInfo);

    }

    /**
     * 获取文件的md5
     *
     * @param path 文件路径
     * @return
     */
    public static String getFileMd5(String path) {
        try {
            // Resolved under a fixed external-storage root; any exception is printed and ""
            // returned.
            File apkFile = new File("/storage/emulated/0/" + path);
            return Md5Utils.getFileMD5(apkFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取文件的大小
     *
     * @param path 文件路径
     * @return
     */
    public static long getFileSize(String path) {
        try {
            File File = new File("/storage/emulated/0/" + path);
            // File.length() returns 0 for a missing file, so 0 means either empty or absent.
            return File.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static List<String> parsePath(String path) {
        // split drops trailing empty strings: "a,b" gives [a, b], "" gives [""], and "," gives an
        // empty array, which takes the else branch. The Arrays.asList result is fixed-size, unlike
        // the empty ArrayList; a null path throws.
        String[] file = path.split(",");
        if (file.length > 0) {
            return Arrays.asList(file);
        } else
            return new ArrayList<>();
    }

    public static String getStrList(String inputString, int length) {
        // Ceiling division into a chunk count: "abcdefg" with length 3 gives size 3 and
        // "abc:def:g". length must be non-zero or this throws ArithmeticException; empty input
        // gives "".
        int size = inputString.length() / length;
        int zhishu = inputString.length() % length;
        if (zhishu != 0) {
            size++;
        }
        return getStr(inputString, length, size);
    }

    public static String getStr(String inputString, int length, int size) {
        StringBuilder str = new StringBuilder();
        for (int index = 0; index < size; index++) {
            str.append(substring(inputString, index * length, (index + 1) * length));
            // Colon only between chunks, never after the last.
            if (index < size - 1) {
                str.append(":");
            }
        }
        return str.toString().trim();
    }

    /**
     * size comes from the caller. Chunks past the end come back as "" when the start equals the
     * string length, and as null when it lies beyond it.
     */
    public static List<String> getStrList(String inputString, int length, int size) {
        List<String> list = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            list.add(substring(inputString, index * length, (index + 1) * length));
        }
        return list;
    }

    public static String substring(String str, int f, int t) {
        // A start beyond the end returns null instead of throwing, and an end past the string is
        // clamped, so substring("abcd", 3, 6) gives "d".
        if (f > str.length()) {
            return null;
        }
        if (t > str.length()) {
            return str.substring(f, str.length());
        } else {
            return str.substring(f, t);
        }
    }

    public static void setToken(String token) {
        // The write must precede getToken, which reads the token back from preferences to build
        // the JSON that LifeHttp receives.
        SharedPreferenceUtils.putString(Globe.SP_TOKEN, token);
        LifeHttp.getInstance().setToken(AppUtils.getToken());
    }
}
