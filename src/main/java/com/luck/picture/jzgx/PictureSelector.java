package com.luck.picture.jzgx;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.jzgx.config.PictureMimeType;

/**
 * 图片选择的入口：从相册选、拍照，或预览图片
 */
public final class PictureSelector {

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /**
     * 从系统相册选（只选图片：chooseMode 为 PictureMimeType.ofImage()）
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, false);
    }

    /**
     * 用系统相机拍一张（只拍图片：chooseMode 为 PictureMimeType.ofImage()）
     */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, true);
    }

    /**
     * 预览图片用：设置预览页的主题
     */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return openGallery(PictureMimeType.ofImage()).themeStyle(themeStyleId);
    }

    Activity getActivity() {
        return mActivity != null ? mActivity : mFragment.getActivity();
    }
}
