/*
 * Obtains the news fragment by navigating to its route and casting the result to a Fragment for
 * the caller to attach.
 */
package com.selsalor.jzgx.patients.common.route.module;

import androidx.fragment.app.Fragment;

import com.velvoza.router.router.ModuleRouter;

public class NewsIntent {

    public static Fragment openNewsFragment() {
        return (Fragment) ModuleRouter.newInstance("/moudle_news/NewsFragment").navigation();
    }

}
