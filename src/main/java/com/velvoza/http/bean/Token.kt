/*
 * Holds one nullable token string, which stays null until it is set.
 */
package com.velvoza.http.bean

class Token {
    /**
     * token
     */
    var token: String? = null
}
