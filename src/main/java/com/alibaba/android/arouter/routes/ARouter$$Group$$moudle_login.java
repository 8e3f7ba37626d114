/*
 * Registers the account screens of the moudle_login group: about, password reset, log out, login,
 * password change, registration, phone replacement, password set and settings. loadInto adds nine
 * activity routes under /moudle_login/profile/, none of them declaring typed extras. Each entry
 * stores the class, the lowercased path, the group name, priority -1 and the Integer.MIN_VALUE
 * extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selsalor.jzgx.patients.moudle_login.AboutActivity;
import com.selsalor.jzgx.patients.moudle_login.ForgetPasswordActivity;
import com.selsalor.jzgx.patients.moudle_login.LogOutActivity;
import com.selsalor.jzgx.patients.moudle_login.LoginActivity;
import com.selsalor.jzgx.patients.moudle_login.ModifyPasswordActivity;
import com.selsalor.jzgx.patients.moudle_login.RegisterActivity;
import com.selsalor.jzgx.patients.moudle_login.ReplacePhoneActivity;
import com.selsalor.jzgx.patients.moudle_login.SetPasswordActivity;
import com.selsalor.jzgx.patients.moudle_login.SettingActivity;

import java.util.Map;

/**
 * 登陆
 */
public class ARouter$$Group$$moudle_login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the class name's case while the third argument holds the same path lowercased.
    // A lookup in this map must use the key's exact case, because String keys compare
    // case-sensitively.
    atlas.put("/moudle_login/profile/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/moudle_login/profile/aboutactivity", "moudle_login", null, -1, -2147483648));
    atlas.put("/moudle_login/profile/ForgetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/moudle_login/profile/forgetpasswordactivity", "moudle_login", null, -1, -2147483648));
    atlas.put("/moudle_login/profile/LogOutActivity", RouteMeta.build(RouteType.ACTIVITY, LogOutActivity.class, "/moudle_login/profile/logoutactivity", "moudle_login", null, -1, -2147483648));
    // The order of these puts has no effect on the result, because every key in this group is
    // distinct.
    atlas.put("/moudle_login/profile/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/moudle_login/profile/loginactivity", "moudle_login", null, -1, -2147483648));
    atlas.put("/moudle_login/profile/ModifyPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordActivity.class, "/moudle_login/profile/modifypasswordactivity", "moudle_login", null, -1, -2147483648));
    atlas.put("/moudle_login/profile/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/moudle_login/profile/registeractivity", "moudle_login", null, -1, -2147483648));
    atlas.put("/moudle_login/profile/ReplacePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, ReplacePhoneActivity.class, "/moudle_login/profile/replacephoneactivity", "moudle_login", null, -1, -2147483648));
    atlas.put("/moudle_login/profile/SetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPasswordActivity.class, "/moudle_login/profile/setpasswordactivity", "moudle_login", null, -1, -2147483648));
    atlas.put("/moudle_login/profile/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/moudle_login/profile/settingactivity", "moudle_login", null, -1, -2147483648));
  }
}
