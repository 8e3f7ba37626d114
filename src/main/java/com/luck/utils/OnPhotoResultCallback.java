/*
 * Turns the selector's LocalMedia results into file paths and passes them to the subclass through
 * pictureList, one path per item in the same order.
 */
package com.luck.utils;

import android.text.TextUtils;

import com.luck.picture.jzgx.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 把选择结果换成文件路径：压缩过的用压缩文件，裁剪过的用裁剪文件，否则用原图
 */
public abstract class OnPhotoResultCallback implements IResultCallBack {

    @Override
    public void onResult(List<LocalMedia> result) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : result) {
            // Precedence per item: a non-empty compress path, then a non-empty cut path, else the
            // original path as it is, even when that is empty.
            if (!TextUtils.isEmpty(media.getCompressPath())) {
                paths.add(media.getCompressPath());
            } else if (!TextUtils.isEmpty(media.getCutPath())) {
                paths.add(media.getCutPath());
            } else {
                paths.add(media.getPath());
            }
        }
        pictureList(paths);
    }

    public abstract void pictureList(List<String> paths);
}
