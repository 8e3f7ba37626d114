/*
 * Receives the picture picker's result for UserInfoActivity: the first returned path is uploaded
 * while a loading dialog shows, and a null or empty list only shows a failure toast.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import com.luck.utils.OnPhotoResultCallback;

import java.util.List;

class PhotoResultCallback extends OnPhotoResultCallback {

    final UserInfoActivity activity;

    PhotoResultCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void pictureList(List<String> paths) {
        if (paths != null && paths.size() > 0) {
            activity.showDialog();
            activity.uploadImage(paths.get(0));
        } else {
            activity.showToast("选择图片失败");
        }
    }

}
