/*
 * Callback for a QiNiu request that reports start, success delivering a BarrelVo, or failure with
 * code, message and a retry flag.
 */
package com.selsalor.jzgx.patients.common.http.reqHelper.callback;

import com.selsalor.jzgx.patients.common.bean.BarrelVo;

/**
 * @description 七牛云返回值
 */
public interface HttpQiNiuCallback {

    void onStart();

    void onSuccess(BarrelVo barrelVo);

    void onFailure(String code, String message, boolean retry);

}
