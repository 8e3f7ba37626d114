/*
 * Encrypts outgoing requests to LifeHttp's base URL while encryption is on. For GET and DELETE,
 * the encrypted query replaces the original as _data. For other methods, the body is encrypted and
 * any query becomes _data. Each rewritten URL also gets _sign, _timestamp and _nonce from
 * RequestUtil. Multipart bodies pass through unchanged, and encryption errors are rethrown as
 * IOException so the call fails.
 */
package com.velvoza.http.interceptor

import android.util.Log

import com.velvoza.http.LifeHttp
import com.velvoza.http.Utils.AESUtils
import com.velvoza.http.Utils.RequestUtil

import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

internal class EncryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var charset = Charset.forName("UTF-8")
        val method = request.method.lowercase(Locale.getDefault()).trim()
        val httpUrl = request.url
        var requestUrl = (httpUrl.scheme + "://" + httpUrl.host + ":" + httpUrl.port + httpUrl.encodedPath).trim()
        if (httpUrl.scheme == "https") {
            requestUrl = (httpUrl.scheme + "://" + httpUrl.host + httpUrl.encodedPath).trim()
        }
        var baseUrl = (httpUrl.scheme + "://" + httpUrl.host + ":" + httpUrl.port + "/").trim()
        if (httpUrl.scheme == "https") {
            baseUrl = (httpUrl.scheme + "://" + httpUrl.host + "/").trim()
        }
        if (!baseUrl.startsWith(LifeHttp.getInstance().baseUrl)) {
            return chain.proceed(request) //只拦截当前BASEURL下的请求
        }
        if (!LifeHttp.getInstance().needEncrypt()) {
            return chain.proceed(request)
        }
        // The method was lowercased above, so "GET" and "DELETE" match here.
        if ("get" == method || "delete" == method) {
            // Uses the still percent-encoded query; with no query at all, the request goes out
            // unsigned and unchanged.
            val httpQuerys = httpUrl.encodedQuery
            if (null != httpQuerys) {
                try {
                    // get请求、delete请求把http参数做加密处理：_data
                    val encryptedData = AESUtils.encrypt(httpQuerys, LifeHttp.getInstance().cryptKey, LifeHttp.getInstance().ivString)
                    val timeStamp = RequestUtil.getTimeStamp()
                    val nonce = RequestUtil.getNonce()
                    // The signature is built only from this request's timestamp and nonce, not
                    // from the payload.
                    val sign = RequestUtil.getSign(timeStamp, nonce)
                    // The new URL drops the original query completely. The hex ciphertext needs no
                    // URL escaping.
                    val enUrl = "$requestUrl?_data=$encryptedData&_sign=$sign&_timestamp=$timeStamp&_nonce=$nonce"
                    request = request.newBuilder().url(enUrl).build()
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw IOException("加密异常", e)
                }
            }
        } else {
            val body = request.body
            // A request with no body is sent as is, without signing.
            if (body != null) {
                //1、Post请求：data做加密
                //2、Post请求：文件、图片上传请求不加密
                var contentType = body.contentType()
                if (contentType != null) {
                    charset = contentType.charset(charset)
                    // Only the top-level type is checked, so "multipart/form-data" and any other
                    // multipart subtype skip encryption and signing.
                    if (contentType.type.lowercase(Locale.getDefault()) == "multipart") {
                        return chain.proceed(request)
                    }
                }
                try {
                    val buffer = Buffer()
                    // Copies the whole body into memory to read it as text.
                    body.writeTo(buffer)
                    val inputData = buffer.readString(charset)
                    val verifyValue = AESUtils.encrypt(inputData, LifeHttp.getInstance().cryptKey, LifeHttp.getInstance().ivString)
                    // The encrypted body keeps the original content type, so a JSON type now
                    // carries hex text.
                    val encryptedBody = RequestBody.create(contentType, verifyValue)
                    val timeStamp = RequestUtil.getTimeStamp()
                    val nonce = RequestUtil.getNonce()
                    val sign = RequestUtil.getSign(timeStamp, nonce)
                    var enUrl = "$requestUrl?_sign=$sign&_timestamp=$timeStamp&_nonce=$nonce"
                    val query = httpUrl.encodedQuery
                    if (null != query) {
                        // post请求，把url中的参数做加密处理放在url里：_data
                        val encryptedUrlData = AESUtils.encrypt(query, LifeHttp.getInstance().cryptKey, LifeHttp.getInstance().ivString)
                        enUrl = "$requestUrl?_data=$encryptedUrlData&_sign=$sign&_timestamp=$timeStamp&_nonce=$nonce"
                    }
                    val requestBuilder = request.newBuilder()
                    requestBuilder.url(enUrl)
                    // Only POST and PUT get the encrypted body; other methods such as PATCH get
                    // the signed URL but keep their original body.
                    when (method) {
                        "post" -> requestBuilder.post(encryptedBody)
                        "put" -> requestBuilder.put(encryptedBody)
                    }
                    request = requestBuilder.build()
                } catch (e: Exception) {
                    Log.e("OFF", "加密异常====》$e")
                    // Wrapping the error in IOException lets it fail the call through OkHttp's
                    // normal error path.
                    throw IOException("加密异常", e)
                }
            }
        }
        return chain.proceed(request)
    }
}
