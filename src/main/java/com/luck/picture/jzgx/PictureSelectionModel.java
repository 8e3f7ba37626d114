package com.luck.picture.jzgx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.jzgx.engine.ImageEngine;
import com.luck.picture.jzgx.entity.LocalMedia;
import com.luck.picture.jzgx.listener.OnResultCallbackListener;
import com.luck.picture.jzgx.style.PictureCropParameterStyle;
import com.luck.picture.jzgx.style.PictureParameterStyle;
import com.luck.picture.jzgx.style.PictureSelectorUIStyle;
import com.luck.picture.jzgx.style.PictureWindowAnimationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次选择（或预览）的设置。图片由系统的文件选择器和相机选取，它们有自己的界面：只影响本库自绘
 * 的相册、裁剪页外观和交互的设置在这里接收，但没有对应的东西，不起作用（注明“系统界面”）。
 */
public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final boolean mCamera;
    private ImageEngine mImageEngine;
    private PictureParameterStyle mPictureStyle;
    private int mThemeStyleId;
    private int mRequestedOrientation = -1;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = 2;
    private boolean mEnableCrop;
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    private boolean mCompress;
    private int mMinimumCompressSize = 100;
    private boolean mGif = true;
    private boolean mWebp = true;
    private boolean mBmp = true;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        mSelector = selector;
        mCamera = camera;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        mImageEngine = engine;
        return this;
    }

    /**
     * 预览页的标题栏、背景和返回图标用它
     */
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        mPictureStyle = style;
        return this;
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        mThemeStyleId = themeStyleId;
        return this;
    }

    /**
     * 预览页的方向，-1 不限
     */
    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        mRequestedOrientation = requestedOrientation;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * 1 单选，2 多选
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /**
     * 选中的图片按 withAspectRatio 的比例居中裁剪
     */
    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        mEnableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        return this;
    }

    /**
     * 大于 minimumCompressSize（KB）的图片缩小后存成 JPEG
     */
    public PictureSelectionModel isCompress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        mMinimumCompressSize = kb;
        return this;
    }

    /**
     * 为 false 时丢掉选中的这类图片
     */
    public PictureSelectionModel isGif(boolean gif) {
        mGif = gif;
        return this;
    }

    public PictureSelectionModel isWebp(boolean webp) {
        mWebp = webp;
        return this;
    }

    public PictureSelectionModel isBmp(boolean bmp) {
        mBmp = bmp;
        return this;
    }

    // 系统界面
    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle style) {
        return this;
    }

    // 系统界面
    public PictureSelectionModel setPictureUIStyle(PictureSelectorUIStyle style) {
        return this;
    }

    // 系统界面
    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) {
        return this;
    }

    // 系统界面
    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        return this;
    }

    // 系统界面
    public PictureSelectionModel setRecyclerAnimationMode(int animationMode) {
        return this;
    }

    // 系统界面（只选图片，本来就不混选视频）
    public PictureSelectionModel isWithVideoImage(boolean withVideoImage) {
        return this;
    }

    // 系统界面
    public PictureSelectionModel isMaxSelectEnabledMask(boolean enabledMask) {
        return this;
    }

    // 系统界面
    public PictureSelectionModel isAutomaticTitleRecyclerTop(boolean automatic) {
        return this;
    }

    // 系统界面：系统选择器确认时至少有一张
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    // 系统界面
    public PictureSelectionModel imageSpanCount(int spanCount) {
        return this;
    }

    // 系统界面：没选就是取消
    public PictureSelectionModel isReturnEmpty(boolean returnEmpty) {
        return this;
    }

    // 系统界面（不报告宽高）
    public PictureSelectionModel closeAndroidQChangeWH(boolean change) {
        return this;
    }

    // 系统界面：单选总是直接返回
    public PictureSelectionModel isSingleDirectReturn(boolean directReturn) {
        return this;
    }

    // 系统界面
    public PictureSelectionModel isPreviewImage(boolean preview) {
        return this;
    }

    // 系统界面：拍照走 openCamera
    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    // 系统界面
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    // 处理总在后台线程
    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    // 系统界面（裁剪页）
    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    // 系统界面（裁剪页）
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    // 系统界面（裁剪页）
    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    // 系统界面（裁剪页）
    public PictureSelectionModel setCropDimmedColor(int color) {
        return this;
    }

    // 系统界面（裁剪页）
    public PictureSelectionModel setCircleDimmedBorderColor(int color) {
        return this;
    }

    // 系统界面（裁剪页）
    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    // 系统界面（裁剪页）
    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    // 系统界面（裁剪页）
    public PictureSelectionModel isDragFrame(boolean drag) {
        return this;
    }

    // 系统界面
    public PictureSelectionModel isOpenClickSound(boolean sound) {
        return this;
    }

    // 系统界面：系统选择器不能预先选中
    public PictureSelectionModel selectionData(List<LocalMedia> selectionData) {
        return this;
    }

    // 预览页没有下载
    public PictureSelectionModel isNotPreviewDownload(boolean notDownload) {
        return this;
    }

    /**
     * 打开系统相册或相机，选好的图片交给 listener
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Activity activity = mSelector.getActivity();
        ArrayList<String> skippedTypes = new ArrayList<>();
        if (!mGif) {
            skippedTypes.add("image/gif");
        }
        if (!mWebp) {
            skippedTypes.add("image/webp");
        }
        if (!mBmp) {
            skippedTypes.add("image/bmp");
            skippedTypes.add("image/x-ms-bmp");
        }
        PictureSelectorActivity.sListener = listener;
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, mCamera)
                .putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM, mSelectionMode == 1 ? 1 : mMaxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_CROP, mEnableCrop)
                .putExtra(PictureSelectorActivity.EXTRA_ASPECT_RATIO_X, mAspectRatioX)
                .putExtra(PictureSelectorActivity.EXTRA_ASPECT_RATIO_Y, mAspectRatioY)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, mCompress)
                .putExtra(PictureSelectorActivity.EXTRA_MINIMUM_COMPRESS_SIZE, mMinimumCompressSize)
                .putStringArrayListExtra(PictureSelectorActivity.EXTRA_SKIPPED_TYPES, skippedTypes));
    }

    /**
     * 全屏预览图片（本地路径或网址），从第 position 张开始；bundle 的内容随页面的 Intent 带过去
     */
    public void openExternalPreview(int position, List<LocalMedia> medias, Bundle bundle) {
        Activity activity = mSelector.getActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        PictureExternalPreviewActivity.sImageEngine = mImageEngine;
        PictureExternalPreviewActivity.sPictureStyle = mPictureStyle;
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtras(bundle != null ? bundle : new Bundle())
                .putStringArrayListExtra(PictureExternalPreviewActivity.EXTRA_PATHS, paths)
                .putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position)
                .putExtra(PictureExternalPreviewActivity.EXTRA_THEME, mThemeStyleId)
                .putExtra(PictureExternalPreviewActivity.EXTRA_ORIENTATION, mRequestedOrientation));
    }
}
