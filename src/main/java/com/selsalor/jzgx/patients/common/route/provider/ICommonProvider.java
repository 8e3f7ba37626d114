/*
 * Holds one string constant giving the route path of the base web view screen.
 */
package com.selsalor.jzgx.patients.common.route.provider;

/**
 * @Description: 通用Provider key
 */
public interface ICommonProvider {
    String BASE_WEBVIEW_ACTIVITY = "/module_base/BaseWebViewActivity";
}
