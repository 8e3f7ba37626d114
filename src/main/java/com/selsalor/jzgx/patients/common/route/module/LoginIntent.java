/*
 * Static entry points that open the login module's screens by route path, so callers never name
 * those activity classes directly. Each method builds a router for one fixed path string and
 * navigates at once, with no arguments and no state kept between calls. Only
 * openLoginActivityForResult passes a calling Activity and a request code; the others pass
 * neither.
 */
package com.selsalor.jzgx.patients.common.route.module;

import android.app.Activity;

import com.velvoza.router.router.ModuleRouter;

public class LoginIntent {

    public static void openLoginActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/LoginActivity").navigation();
    }

    /**
     * This uses the same route as openLoginActivity, but navigation also gets the calling activity
     * and requestCode, so the caller picks a code it can match when the screen returns.
     */
    public static void openLoginActivityForResult(Activity activity, int requestCode) {
        ModuleRouter.newInstance("/moudle_login/profile/LoginActivity").navigation(activity, requestCode);
    }

    public static void openSetPasswordActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/SetPasswordActivity").navigation();
    }

    public static void openRegistActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/RegisterActivity").navigation();
    }

    public static void openForgetPasswordActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/ForgetPasswordActivity").navigation();
    }

    public static void openModifyPasswordActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/ModifyPasswordActivity").navigation();
    }

    public static void openAboutActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/AboutActivity").navigation();
    }

    public static void openLogOutActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/LogOutActivity").navigation();
    }

    public static void openSettingActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/SettingActivity").navigation();
    }

    public static void openReplacePhoneActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/ReplacePhoneActivity").navigation();
    }
}
