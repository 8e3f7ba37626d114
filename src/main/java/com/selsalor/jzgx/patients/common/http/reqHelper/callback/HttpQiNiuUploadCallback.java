/*
 * Tracks a multi-file upload: start, per-file success or error code, cancel, and a completion with
 * the path list and overall result.
 */
package com.selsalor.jzgx.patients.common.http.reqHelper.callback;

import java.util.List;

/**
 * @description 七牛文件上传返回值
 */
public interface HttpQiNiuUploadCallback {

    void onStart();

    void onSingleSuccess(String imgPath, String qiNiuImg);

    void onComplete(List<String> imgPathList, boolean isSuccess);

    void onSingleFail(int errorCode);

    void onCancel();
}
