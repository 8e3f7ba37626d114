/*
 * Receives the media list chosen through the picture selector.
 */
package com.luck.utils;

import com.luck.picture.jzgx.entity.LocalMedia;

import java.util.List;

/**
 * PhotoUtils 的选择结果
 */
public interface IResultCallBack {

    void onResult(List<LocalMedia> result);
}
