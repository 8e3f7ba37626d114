/*
 * Decrypts the bodies of successful responses. It buffers the whole body and reads it as text in
 * the content-type charset, with UTF-8 as the default. The text goes through AESUtils.decrypt with
 * the key and IV from LifeHttp, and the result replaces the body under the same content type. If
 * any step throws, it logs the error and returns the original response.
 */
package com.velvoza.http.interceptor

import android.util.Log

import com.velvoza.http.LifeHttp
import com.velvoza.http.Utils.AESUtils

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

internal class DecryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Non-2xx responses pass through without being decrypted.
        if (response.isSuccessful) {
            val body = response.body
            if (body != null) {
                try {
                    val source = body.source()
                    // Loads the entire body into the source's buffer, so the whole ciphertext is
                    // available at once.
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer
                    var charset = Charset.forName("UTF-8")
                    val contentType = body.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }
                    // Reading a clone leaves the original buffer unread, so the untouched response
                    // can still be returned if decryption fails.
                    val data = AESUtils.decrypt(buffer.clone().readString(charset), LifeHttp.getInstance().cryptKey, LifeHttp.getInstance().ivString)
                    // When decrypt returns null, the !! throws, and the catch below then returns
                    // the original encrypted response.
                    val responseBody = ResponseBody.create(contentType, data!!.trim())
                    var newBuilder = response.newBuilder()
                    newBuilder = newBuilder.body(responseBody)
                    return newBuilder.build()
                } catch (e: Exception) {
                    Log.e("OFF", "解密异常====》$e")
                }
            } else {
                Log.i("OFF", "响应体为空")
            }
        }
        return response
    }
}
