/*
 * Asks the module manager whether the login module's main service path is registered, and returns
 * its answer as a boolean.
 */
package com.selsalor.jzgx.patients.common.route.module;

import com.velvoza.router.router.ModuleManager;

public class LoginService {
    private static boolean hasModule() {
        return ModuleManager.getInstance().hasModule("/moudle_login/main/service");
    }
}
