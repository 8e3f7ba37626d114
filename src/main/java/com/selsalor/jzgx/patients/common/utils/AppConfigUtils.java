/*
 * Build-environment switches fixed in code: isDebug returns false and getEnvironmentConfig returns
 * RELEASE, restricted at compile time by @StringDef to the four listed names.
 */
package com.selsalor.jzgx.patients.common.utils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @describe: 配置工具类
 */
public class AppConfigUtils {

    //获取是否为debug状态
    public static boolean isDebug() {
        return false;
    }

    //获取环境配置
    @EnvironmentConfig
    public static String getEnvironmentConfig() {
        // Lint checks this return value against EnvironmentConfig's four constants; with SOURCE
        // retention the annotation is absent from compiled code.
        return EnvironmentConfig.RELEASE;
    }

    //环境配置（用于区分开发环境、线上环境）
    @StringDef({EnvironmentConfig.DEV, EnvironmentConfig.TEST, EnvironmentConfig.PRE, EnvironmentConfig.RELEASE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnvironmentConfig {
        //开发环境
        String DEV = "DEV";
        //测试环境
        String TEST = "TEST";
        //预生产环境
        String PRE = "PRE";
        //生产环境
        String RELEASE = "RELEASE";
    }

}
