/*
 * Request callback that reports start, success with an insertion-ordered map, or failure carrying
 * message, content and a retry flag.
 */
package com.selsalor.jzgx.patients.common.http.reqHelper.callback;

import java.util.LinkedHashMap;

public interface HttpDictionaryCallback {

    void onStart();

    void onSuccess(LinkedHashMap<String,Object> linkedHashMap);

    void onFailure(String message, String content, boolean retry);

}
