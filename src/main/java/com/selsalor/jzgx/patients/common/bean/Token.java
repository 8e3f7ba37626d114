package com.selsalor.jzgx.patients.common.bean;

/**
 * 请求头中的登录 token，以 JSON 发送：{"token":"..."}
 */
public class Token {
    /**
     * The field name is the JSON key, so renaming it changes what is sent.
     */
    public String token;

    public Token(String token) {
        this.token = token;
    }
}
