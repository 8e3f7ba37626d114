/*
 * Starts the app. After base setup, it installs a crash hook that clears the flag HomeActivity
 * uses to mark itself created, and it registers a TimActivityLifecycleCallback.
 */
package com.selsalor.jzgx.patients;

import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.tencent.manager.TimActivityLifecycleCallback;

import java.util.concurrent.TimeoutException;

/**
 * APP启动<br/>
 */

public class AppApplication extends CommonApplication {

    @Override
    public void onCreate() {
        setIsDebug(BuildConfig.DEBUG);

        super.onCreate();

        resetData();

        registerActivityLifecycleCallbacks(new TimActivityLifecycleCallback());
    }

    private void resetData() {
        Thread.UncaughtExceptionHandler defaultUivh = Thread.getDefaultUncaughtExceptionHandler();

        // The new handler wraps the handler that was the default before, so the flag reset runs
        // first and the previous crash handling still follows.
        Thread.UncaughtExceptionHandler uivh = (thread, ex) -> {
            //发生未捕获异常时，将主页面创建标记重置为初始状态
            SharedPreferenceUtils.putBoolean("gxyMainActivity_Create", false);

            // The only exception swallowed is a TimeoutException on the FinalizerWatchdogDaemon
            // thread, because both tests must match for the condition to be false. For example, a
            // TimeoutException on the main thread is still passed on.
            if (!thread.getName().equals("FinalizerWatchdogDaemon") || !(ex instanceof TimeoutException)) {
                defaultUivh.uncaughtException(thread, ex);
            }
        };

        Thread.setDefaultUncaughtExceptionHandler(uivh);
    }
}
