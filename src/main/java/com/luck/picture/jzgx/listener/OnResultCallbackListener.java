package com.luck.picture.jzgx.listener;

import java.util.List;

/**
 * 选择结果
 */
public interface OnResultCallbackListener<T> {

    void onResult(List<T> result);

    void onCancel();
}
