/*
 * Holds the header part of a response, with its error code and message. code, msg and isSuccess
 * all read through header!!, so they throw when header is null. A response counts as successful
 * only when the code equals the fixed ten-character string.
 */
package com.velvoza.http.bean

import android.text.TextUtils

open class ResBaseBean {
    var header: HeaderBean? = null
    override fun toString(): String {
        return "ResBaseBean{" +
                "header= " + header +
                '}'
    }

    val code: String?
        get() = header!!.errcode
    val msg: String?
        get() = header!!.errmsg
    val isSuccess: Boolean
        get() = TextUtils.equals(code, "0000000000")

    class HeaderBean {
        var errcode: String? = null
        var errmsg: String? = null
        override fun toString(): String {
            return "HeaderBean{" +
                    "errcode= " + errcode +
                    ", errmsg= " + errmsg +
                    '}'
        }
    }
}
