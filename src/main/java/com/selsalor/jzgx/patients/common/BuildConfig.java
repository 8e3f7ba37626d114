package com.selsalor.jzgx.patients.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String APP_LESSEE_USER = "gxy";
    public static final String environmentConfig = "RELEASE";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String VER_CHANNEL = "HEALTH_PATIENT";
    public static final String appId = "com.selsalor.gilgamesh.patients";
    public static final String bugly_id = "YOUR_BUGLY_APP_ID";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
