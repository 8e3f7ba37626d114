package com.velvoza.http.bean

/**
 * A response of the server: the header of [ResBaseBean] and the typed body.
 */
open class ResBean<T> : ResBaseBean() {
    var data: T? = null

    override fun toString(): String {
        return "ResBean{header= $header, data= $data}"
    }
}
