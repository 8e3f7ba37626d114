/*
 * Holds path keys for the loading module's service, splash and guide screens, and extends
 * IFragmentProvider to inherit its members.
 */
package com.selsalor.jzgx.patients.common.route.provider;

import com.selsalor.jzgx.patients.common.route.provider.base.IFragmentProvider;

public interface ILoadingProvider extends IFragmentProvider{
    String LOADING_MAIN_SERVICE = "/moudle_loading/main/service";
    String LOADING_PROFILE_SPLASH_ACTIVITY = "/moudle_loading/profile/SplashActivity";
    String LOADING_PROFILE_GUIDE_ACTIVITY = "/moudle_loading/profile/GuideActivity";
}
