/*
 * Sets up the app process and holds state shared across the app. At startup, onCreate configures
 * logging, the HTTP client, the local database, crash reporting, routing, push, the web view, app
 * update, the IM SDK and phone-maker push, then resets the resource configuration to defaults.
 * Static fields hold the logged-in user's details and IM session values. getInstance returns the
 * running object once onCreate has stored it. The class also serves as the image-picker host
 * through IApp and supplies the CameraX configuration.
 */
package com.selsalor.jzgx.patients.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.velvoza.http.LifeHttp;
import com.velvoza.push.JPushUtils;
import com.velvoza.router.RouterUtils;
import com.velvoza.update.interfaces.AppForceUpdateCancelListener;
import com.velvoza.update.model.UpdateConfig;
import com.velvoza.update.utils.AppUpdateUtils;
import com.velvoza.webview.TbsHelper;
import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.constant.TencentImConstant;
import com.selsalor.jzgx.patients.common.http.CustomHttpLoggingInterceptor;
import com.selsalor.jzgx.patients.common.utils.AppConfigUtils;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.luck.picture.jzgx.app.IApp;
import com.luck.picture.jzgx.app.PictureAppMaster;
import com.luck.picture.jzgx.engine.PictureSelectorEngine;
import com.luck.utils.PictureSelectorEngineImp;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.manager.TimLoginUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashSet;
import java.util.Set;

import org.litepal.LitePal;

/**
 * 患者、医生版基类Application
 */
public class CommonApplication extends Application implements IApp, CameraXConfig.Provider {


    //登录用户相关信息
    public static String LOCATION_CITY = "";
    /**
     * User fields start empty and are process-wide, so a value written on one screen is seen
     * everywhere; they are not saved and return to these defaults when the process restarts.
     */
    public static String userName = "";          //用户姓名
    public static String userAge = "";           //用户年龄
    public static String userSex = "";           //用户性别
    public static String userAvator = "";        //用户头像
    /**
     * Numeric fields stay 0 until something assigns them.
     */
    public static int vipLever;                  // 用户会员等级
    public static String bHigh = "";             //最近一次的收缩压
    public static String bLow = "";              //最近一次的舒张压
    public static int sysCount;                  //辅助亚健康图片 个数
    public static String imUserSig = "";
    public static String imUserIdentifier = "";
    public static String imDOctorUserIdentifier = "";//im 服务用户id
    public static int imAppId = 0;
    public static String imIdOrder = "";
    private static CommonApplication mInstance;
    /**
     * Starts true and is separate from BuildConfig.DEBUG. It drives the router setup in onCreate
     * and the OPPO push init, so setIsDebug must run before onCreate to change the router mode.
     */
    private static boolean sIsDebug = true;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Stored before the SDK calls below, so any getInstance call made during them returns this
        // object instead of building a new one.
        mInstance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        initHttp();
        LitePal.initialize(this);
        CrashReport.initCrashReport(this, BuildConfig.bugly_id, false);
        RouterUtils.initRouter(isDebug(), this);
        PictureAppMaster.getInstance().setApp(this);
        // Push debug mode comes from AppConfigUtils, not from the sIsDebug flag used for the
        // router.
        JPushUtils.initJPush(this, AppConfigUtils.isDebug());
        TbsHelper.initX5WebView(this);
        initUpdate();
        TimLoginUtils.getInstance().initTimSDK(this, TencentImConstant.getImAppId(), true);
        // Registers the phone-maker push SDK; the token reaches IM later through
        // ThirdPushTokenMgr.prepareThirdPushToken.
        ThirdPushTokenMgr.getInstance().initThirdPush(this);
        initResource();
    }

    /**
     * Replaces the app's Resources configuration with a default one, so user settings such as font
     * scale are reset (fontScale becomes 1) for resources obtained through this Application.
     */
    private void initResource() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Builds the push tags from the environment name plus a role marker; because it is a Set, it
     * holds only one element if the environment name is itself "P".
     */
    public static Set<String> getJPushTags() {
        Set<String> set = new HashSet<>();
        set.add(ProjectConfig.getEnvironment());
        set.add("P");//P患者/D医生
        return set;
    }

    /**
     * Returns the instance stored by onCreate; if called before onCreate, it creates a bare object
     * that has not run onCreate and has no base context.
     */
    public static synchronized CommonApplication getInstance() {
        if (mInstance == null) {
            mInstance = new CommonApplication();
        }
        return mInstance;
    }

    /**
     * Returns the same constant on every call.
     */
    public static int getSequence() {
        return 100001;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes in secondary dex files
        // can load before onCreate runs.
        MultiDex.install(this);
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        CommonApplication.sIsDebug = isDebug;
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // Returns a new engine object on each call.
        return new PictureSelectorEngineImp();
    }

    @Override
    public CameraXConfig getCameraXConfig() {
        // CameraX asks the Application for this when it implements CameraXConfig.Provider, so
        // camera use goes through the Camera2 backend.
        return Camera2Config.defaultConfig();
    }

    //http初始化
    private void initHttp() {
        // Configured once at startup, so the token read here is the one present at launch. The
        // base URL falls back to the default when the patients.server system property is unset,
        // and request and response bodies are logged except in release.
        LifeHttp.getInstance()
                .init(this)
                .setBaseUrl(System.getProperty("patients.server", "https://api.service.example/"))//服务地址，可由设置 patients.server 指向别处
                .setCacheName(getPackageName())//缓存名称
                .setDevice(AppUtils.getDevide(this))//设备号
                .setToken(AppUtils.getToken())
                .setTenantCode(BuildConfig.APP_LESSEE_USER)
                .setSecurityKey(ProjectConfig.getSecurityKey())
                .setCryptKey(ProjectConfig.getAesKey())
                .setIvString(ProjectConfig.getIvKey())
                .setDefaultSecurityKey(ProjectConfig.getDefaultSecurityKey())
                .setDefaultCryptKey(ProjectConfig.getDefaultAesKey())
                .setDefaultIvString(ProjectConfig.getDefaultIvKey())
                .addLoggingInterceptor(new CustomHttpLoggingInterceptor().setLevel(ProjectConfig.isRelease() ? CustomHttpLoggingInterceptor.Level.NONE : CustomHttpLoggingInterceptor.Level.BODY));//添加全局拦截
    }

    /**
     * 此方法在模拟中止程序的环境中被调用。
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        // Tells the analytics SDK that the process is ending.
        MobclickAgent.onKillProcess(this);
    }

    /**
     * 初始化友盟
     */
    public static void initUM(Context context) {
        // Not called from onCreate, so a caller must run it; logging is turned on whatever the
        // build type, and pages are collected automatically.
        UMConfigure.init(context, null, null, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 开启日志
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);//支持多进程打点
    }

    //AppUpdate初始化
    private void initUpdate() {
        // Update files are MD5-checked and no notification is shown; the cancel listener is empty,
        // so cancelling a forced update triggers nothing here.
        AppUpdateUtils.init(this,
                new UpdateConfig()
                        .setDataSourceType(10)
                        .setNotificationIconRes(ProjectConfig.getLesseeLogo())
                        .setUiThemeType(311)//主题
                        .setShowNotification(false)//是否开启通知
                        .setNeedFileMD5Check(true),//是否检查apk的MD5值
                new AppForceUpdateCancelListener() {//取消强制后处理 非必须
                    @Override
                    public void onCancelForceUpdate() {
                    }
                });
    }
}
