/*
 * Opens the loading module's splash and guide pages by route path, with no extras and no result
 * handling.
 */
package com.selsalor.jzgx.patients.common.route.module;

import com.velvoza.router.router.ModuleRouter;

public class LoadingIntent {

    //启动模块page路由
    //启动页面
    public static void openSplashActivity() {
        ModuleRouter.newInstance("/moudle_loading/profile/SplashActivity")
                .navigation();
    }


    //引导页面
    public static void startGuideActivity() {
        ModuleRouter.newInstance("/moudle_loading/profile/GuideActivity")
                .navigation();
    }

}
