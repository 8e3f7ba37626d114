/*
 * Reports whether ModuleManager has the login module's service path registered, returning true or
 * false.
 */
package com.selsalor.jzgx.patients.common.route.module;

import com.velvoza.router.router.ModuleManager;

public class LoadingService {

    //判断是否有登录模块
    private static boolean hasModule() {
        if (ModuleManager.getInstance().hasModule("/moudle_login/main/service")){
            return true;
        } else {
            return false;
        }
    }
}
