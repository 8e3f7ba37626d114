/*
 * Adapts the selector library's listener interface to the app's IResultCallBack, forwarding the
 * result list unchanged.
 */
package com.luck.utils;

import com.luck.picture.jzgx.entity.LocalMedia;
import com.luck.picture.jzgx.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 把选择库的结果交给 PhotoUtils 调用者的回调；取消时不回调
 */
public class CustomOnResultCallback implements OnResultCallbackListener<LocalMedia> {

    /**
     * Must not be null: onResult calls it without a check.
     */
    private final IResultCallBack mCallBack;

    public CustomOnResultCallback(IResultCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        mCallBack.onResult(result);
    }

    @Override
    public void onCancel() {
    }
}
