package com.velvoza.http.helper;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies as JSON, which the encrypt interceptor then encrypts whole.
 */
public class RxPartMapUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** An object (a map or a request bean) as a JSON body. */
    public static RequestBody toRequestBody(Object value) {
        return toRequestBodyOfString(new Gson().toJson(value));
    }

    public static RequestBody toRequestBodyOfMap(Map<String, ?> map) {
        return toRequestBody(map);
    }

    /** A body that is already JSON text. */
    public static RequestBody toRequestBodyOfString(String json) {
        return RequestBody.create(JSON, json);
    }
}
