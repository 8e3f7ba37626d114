/*
 * Holds path keys for the login module: its service plus the login, registration, password, phone
 * change, settings, about and logout screens. It extends IFragmentProvider, and all the activity
 * paths share the moudle_login profile prefix.
 */
package com.selsalor.jzgx.patients.common.route.provider;

import com.selsalor.jzgx.patients.common.route.provider.base.IFragmentProvider;

/**
 * @Description: 登录模块Profile key
 */
public interface ILoginProvider extends IFragmentProvider {
    /**
     * The service key uses a main segment instead of profile, like the service keys in the
     * loading, main and message interfaces.
     */
    String LOGIN_MAIN_SERVICE = "/moudle_login/main/service";
    String LOGIN_PROFILE_SETTING_ACTIVITY = "/moudle_login/profile/SettingActivity";
    String LOGIN_PROFILE_LOGIN_ACTIVITY = "/moudle_login/profile/LoginActivity";
    String LOGIN_PROFILE_MODIFY_PWD_ACTIVITY = "/moudle_login/profile/ModifyPasswordActivity";
    String LOGIN_PROFILE_SETPWD_ACTIVITY = "/moudle_login/profile/SetPasswordActivity";
    String LOGIN_PROFILE_REPLACE_PHONE_ACTIVITY = "/moudle_login/profile/ReplacePhoneActivity";
    String LOGIN_PROFILE_REGIST_ACTIVITY = "/moudle_login/profile/RegisterActivity";
    String LOGIN_PROFILE_ABOUT_ACTIVITY = "/moudle_login/profile/AboutActivity";
    String LOGIN_PROFILE_LOGOUT_ACTIVITY = "/moudle_login/profile/LogOutActivity";
    String LOGIN_PROFILE_FORGET_PWD_ACTIVITY = "/moudle_login/profile/ForgetPasswordActivity";

}
