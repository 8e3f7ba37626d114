/*
 * Opens the main screen by navigating to its fixed route path, with no arguments.
 */
package com.selsalor.jzgx.patients.common.route.module;

import com.velvoza.router.router.ModuleRouter;

public class MainIntent {
    public static void openMainActivity() {
        ModuleRouter.newInstance("/moudle_main/MainActivity")
                .navigation();
    }
}
