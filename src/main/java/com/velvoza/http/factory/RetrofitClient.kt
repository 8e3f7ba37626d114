package com.velvoza.http.factory

import com.velvoza.http.LifeHttp
import com.velvoza.http.interceptor.CacheInterceptor
import com.velvoza.http.interceptor.DecryptInterceptor
import com.velvoza.http.interceptor.EncryptInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds the Retrofit instance built on LifeHttp's settings; it is built again when the base URL
 * changes.
 */
object RetrofitClient {
    private var retrofit: Retrofit? = null

    @Synchronized
    fun getRetrofit(): Retrofit {
        val http = LifeHttp.getInstance()
        val held = retrofit
        if (held != null && held.baseUrl().toString() == http.baseUrl) {
            return held
        }
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                // Who is calling: the login token, the tenant and the device, on every request.
                chain.proceed(chain.request().newBuilder()
                    .header("token", http.token ?: "")
                    .header("tenantCode", http.tenantCode ?: "")
                    .header("device", http.device ?: "")
                    .build())
            }
            .addInterceptor(CacheInterceptor(http.cacheName))
        // Logged as plain text: before the request is encrypted and after the answer is decrypted.
        http.loggingInterceptor?.let { builder.addInterceptor(it) }
        builder.addInterceptor(DecryptInterceptor())
            .addInterceptor(EncryptInterceptor())
        val created = Retrofit.Builder()
            .baseUrl(http.baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofit = created
        return created
    }
}
