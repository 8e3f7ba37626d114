/*
 * OkHttp interceptor that serves cached data while offline and rewrites the response's
 * Cache-Control header, removing the header named by cacheName. Network availability is checked
 * separately before and after proceed, so the two checks can disagree.
 */
package com.velvoza.http.interceptor

import com.velvoza.http.Utils.NetWorkUtils

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

internal class CacheInterceptor(val cacheName: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        //这里就是手动来控制添加头的信息,将获取数据的控制权交给了开发者
        var request = chain.request()
        // When offline, FORCE_CACHE makes OkHttp answer only from its cache, and it returns a 504
        // response when nothing is cached.
        if (!NetWorkUtils.isNetworkAvailable()) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        val response = chain.proceed(request)
        if (!NetWorkUtils.isNetworkAvailable()) {
            return response.newBuilder()
                .header("Cache-Control", "public, max-age=" + 0)
                .removeHeader(cacheName)
                .build()
        } else {
            // 2419200 seconds is 28 days, the staleness the response header allows.
            return response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                .removeHeader(cacheName)
                .build()
        }
    }
}
