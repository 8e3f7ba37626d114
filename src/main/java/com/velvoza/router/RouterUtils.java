package com.velvoza.router;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterUtils {

    /**
     * 初始化ARouter
     *
     * @param isDebug     调试模式
     * @param application application
     */
    public static void initRouter(boolean isDebug, Application application) {
        // Debug logging, debug mode and stack-trace printing are only switched on before init,
        // because ARouter reads these flags when it initialises.
        if (isDebug) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();    // 开启调试模式
            ARouter.printStackTrace();
        }
        ARouter.init(application);
    }
}
