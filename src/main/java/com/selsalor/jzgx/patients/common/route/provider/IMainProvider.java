/*
 * Holds the path keys for the main module's service and its main activity, and extends
 * IFragmentProvider.
 */
package com.selsalor.jzgx.patients.common.route.provider;

import com.selsalor.jzgx.patients.common.route.provider.base.IFragmentProvider;

/**
 * @Description: 入口Provider key
 */
public interface IMainProvider extends IFragmentProvider {
     String MAIN_SERVICE = "/moudle_main/main/service";

    String MAIN_PROFILE_MAIN_MAINACTIVITY = "/moudle_main/MainActivity";
}
