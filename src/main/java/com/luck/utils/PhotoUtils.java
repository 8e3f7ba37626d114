/*
 * Configures and launches an image picker, camera capture and full-screen image preview through
 * the PictureSelector builder. The public shortcut methods fix a set of flags and forward them to
 * the thirteen-argument open, which chooses between camera and gallery. Both paths end in
 * setParams, which builds a parameter style, a window animation and a crop style, chains every
 * option onto the selection model, and registers the caller's callback wrapped in
 * CustomOnResultCallback. Styles are rebuilt on every call, so launches share no state. Each style
 * builder reads the application context from PictureAppMaster.
 */
package com.luck.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.jzgx.PictureSelectionModel;
import com.luck.picture.jzgx.PictureSelector;
import com.luck.picture.jzgx.R;
import com.luck.picture.jzgx.app.PictureAppMaster;
import com.luck.picture.jzgx.config.PictureMimeType;
import com.luck.picture.jzgx.entity.LocalMedia;
import com.luck.picture.jzgx.style.PictureCropParameterStyle;
import com.luck.picture.jzgx.style.PictureParameterStyle;
import com.luck.picture.jzgx.style.PictureSelectorUIStyle;
import com.luck.picture.jzgx.style.PictureWindowAnimationStyle;
import com.luck.picture.jzgx.tools.MediaUtils;
import com.luck.picture.jzgx.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static helpers. The Activity overloads are the main entry points, and the
 * Fragment overloads of openSelectPic and openCameraPic mirror them for fragment hosts.
 */
public class PhotoUtils {

    /**
     * 打开单个相册
     *
     * @param callBack 回调
     */
    public static void openSingle(Activity activity, boolean isUseCamera, IResultCallBack callBack) {
        // Single image with no crop and no compression. The 1:1 ratio is only a placeholder
        // because crop is off. isRightText is true, so the confirm button text is left empty.
        PhotoUtils.open(activity, isUseCamera, 1, true, false, false, 1, 1, false, false, null, callBack, true);
    }


    /**
     * 打开单个相册
     *
     * @param callBack 回调
     */
    public static void openSingleAndCompress(Activity activity, boolean isUseCamera, IResultCallBack callBack) {
        // Same as openSingle, except the sixth argument turns compression on.
        PhotoUtils.open(activity, isUseCamera, 1, true, false, true, 1, 1, false, false, null, callBack, true);
    }


    /**
     * 打开单个相册
     *
     * @param aspectX  裁剪比例
     * @param aspectY  裁剪比例
     * @param callBack 回调
     */
    public static void openSingleCrop(Activity activity, boolean isUseCamera, int aspectX, int aspectY, IResultCallBack callBack) {
        // Crop is enabled with the caller's ratio, and showCropFrame is true, so the rectangular
        // frame is drawn. For example, aspectX 16 and aspectY 9 reach withAspectRatio(16, 9)
        // unchanged.
        PhotoUtils.open(activity, isUseCamera, 1, true, true, false, aspectX, aspectY, false, true, null, callBack, true);
    }


    /**
     * 打开单个相册
     *
     * @param aspectX  裁剪比例
     * @param aspectY  裁剪比例
     * @param callBack 回调
     */
    public static void openSingleCropAndCompress(Activity activity, boolean isUseCamera, int aspectX, int aspectY, IResultCallBack callBack) {
        // Same as openSingleCrop, except compression also runs after cropping.
        PhotoUtils.open(activity, isUseCamera, 1, true, true, true, aspectX, aspectY, false, true, null, callBack, true);
    }

    /**
     * 打开单个相册
     *
     * @param callBack 回调
     */
    public static void openSingleCropCircle(Activity activity, boolean isUseCamera, IResultCallBack callBack) {
        // Circular crop forces a 1:1 ratio and passes showCropFrame false, so only the circular
        // dimmed layer outlines the crop area.
        PhotoUtils.open(activity, isUseCamera, 1, true, true, false, 1, 1, true, false, null, callBack, true);
    }


    /**
     * 打开单个相册
     *
     * @param callBack 回调
     */
    public static void openSingleCropCircleAndCompress(Activity activity, boolean isUseCamera, IResultCallBack callBack) {
        // Same as openSingleCropCircle, except compression is also enabled.
        PhotoUtils.open(activity, isUseCamera, 1, true, true, true, 1, 1, true, false, null, callBack, true);
    }


    /**
     * 打开多图相册
     *
     * @param callBack 回调
     */
    public static void open(Activity activity, boolean isUseCamera, int maxSize, IResultCallBack callBack) {
        // Multi-select mode: isSingleMode false becomes selectionMode(2) in setParams. The
        // caller's maxSize caps the count, and the minimum stays 1.
        PhotoUtils.open(activity, isUseCamera, maxSize, false, false, false, 1, 1, false, false, null, callBack, true);
    }


    /**
     * 打开多图相册
     *
     * @param callBack 回调
     */
    public static void openAndCompress(Activity activity, boolean isUseCamera, int maxSize, IResultCallBack callBack) {
        // Multi-select like open, except the sixth argument turns compression on.
        PhotoUtils.open(activity, isUseCamera, maxSize, false, false, true, 1, 1, false, false, null, callBack, true);
    }


    /**
     * 打开多图相册
     *
     * @param callBack 回调
     */
    public static void openAndCompress(Activity activity, boolean isUseCamera, IResultCallBack callBack) {
        // Uses a fixed cap of 100 images. This is the only shortcut that passes isRightText false,
        // so its confirm button shows the "确定" label instead of empty text.
        PhotoUtils.open(activity, isUseCamera, 100, false, false, true, 1, 1, false, false, null, callBack, false);
    }


    /**
     * Multi-select with crop and compression both enabled. There is no circle crop, the frame is
     * hidden, and the caller's aspect ratio applies to every cropped image.
     */
    public static void openCropAndCompress(Activity activity, boolean isUseCamera, int maxSize, int aspectX, int aspectY, IResultCallBack callBack) {
        // The argument order must match the full open signature: maxSelectNum, isSingleMode,
        // enableCrop, isCompress, then the ratio pair.
        PhotoUtils.open(activity, isUseCamera, maxSize, false, true, true,
                aspectX, aspectY, false, false, null, callBack, true);
    }

    /**
     * 打开相册
     *
     * @param maxSelectNum  最大值
     * @param isSingleMode  是否单选
     * @param enableCrop    裁剪使能
     * @param isCompress    压缩使能
     * @param aspectRatioX  裁剪比率
     * @param aspectRatioY  裁剪比率
     * @param isCircle      是否支持圆形裁剪
     * @param showCropFrame 是否显示裁剪矩形边框
     * @param callBack      选择成功的回调
     */
    public static void open(Activity activity, boolean isUseCamera, int maxSelectNum, boolean isSingleMode, boolean enableCrop,
                            boolean isCompress, int aspectRatioX, int aspectRatioY, boolean isCircle, boolean showCropFrame,
                            List<LocalMedia> selectionData, IResultCallBack callBack, boolean isRightText) {
        //获取风格
        PictureSelectorUIStyle style = PhotoUtils.createPictureSelectorUIStyle();
        // In the camera branch, maxSelectNum, isSingleMode and selectionData are dropped.
        // openCameraPic always forces one image in single mode with no preselection.
        if (isUseCamera) {
            // The camera path goes straight to capture, with the same crop, compress and label
            // options as the gallery path.
            PhotoUtils.openCameraPic(activity, style, enableCrop, isCompress, aspectRatioX, aspectRatioY, isCircle, showCropFrame, callBack, isRightText);
        } else {
            // The gallery path always passes isCamera true, so the picker grid shows a capture
            // button no matter which shortcut was used.
            PhotoUtils.openSelectPic(activity, style, maxSelectNum, isSingleMode, true, enableCrop, isCompress, aspectRatioX, aspectRatioY, isCircle, showCropFrame, selectionData, callBack, isRightText);
        }
    }


    /**
     * 预览图片
     *
     * @param position 选中条目
     */
    public static void showBigPicture(Activity activity, ArrayList<String> picture, int position, boolean isHeaderUrl) {
        // Converts each path string into a LocalMedia so the preview can use the same entity type
        // as the picker. Order is kept, so position indexes into the same list.
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (String p : picture) {
            LocalMedia localMedia = new LocalMedia();
            // Only non-http paths are measured. Remote URLs keep the default width and height of a
            // new LocalMedia.
            if (!PictureMimeType.isHasHttp(p)) {
                // The width is read from index 0 and the height from index 1 of the returned
                // array.
                int[] size = MediaUtils.getImageSizeForUrl(p);
                localMedia.setWidth(size[0]);
                localMedia.setHeight(size[1]);
            }
            localMedia.setPath(p);
            localMediaList.add(localMedia);
        }
        // The isHeaderUrl flag travels to openExternalPreview inside this bundle, under the same
        // key name.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHeaderUrl", isHeaderUrl);
        // The preview uses a fresh UI style rather than createPictureSelectorUIStyle, so the title
        // bar sizes and blue checkbox drawables set there do not apply here.
        PictureSelectorUIStyle uiStyle = PictureSelectorUIStyle.ofNewStyle();

        uiStyle.picture_top_showHideDeleteButton = false;

        // Passing false gives the "确定" labels. The returned object is new on each call, so the two
        // overrides below change only this preview's style.
        PictureParameterStyle pictureParameterStyle = PhotoUtils.getPictureParameterStyle(false);
        pictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        pictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;

        // No selection flags are set here. openExternalPreview shows the list starting at
        // position, and isNotPreviewDownload(true) is applied together with the
        // portrait-independent orientation value passed in.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_WeChat_style)
                .setPictureStyle(pictureParameterStyle)
                .setPictureUIStyle(uiStyle)
                .setRequestedOrientation(-1)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, localMediaList, bundle);
    }


    /**
     * Builds the top and bottom bar styling used by every picker launch from open. A new object is
     * returned each time, so callers may mutate it safely per launch.
     */
    public static PictureSelectorUIStyle createPictureSelectorUIStyle() {
        PictureSelectorUIStyle uiStyle = PictureSelectorUIStyle.ofNewStyle();
        // 46dp is converted to pixels using the application context from PictureAppMaster, so the
        // height scales with screen density.
        uiStyle.picture_top_titleBarHeight = ScreenUtils.dip2px(PictureAppMaster.getInstance().getAppContext(), 46.0F);
        uiStyle.picture_top_titleTextSize = 17;
        uiStyle.picture_top_titleRightTextSize = 15;
        // A two-entry color array, with both entries white, so the right title text stays white in
        // both of its states.
        uiStyle.picture_top_titleRightTextColor = new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")};
        uiStyle.picture_bottom_previewTextSize = 15;
        uiStyle.picture_top_titleRightTextDefaultBackground = R.drawable.picture_send_button_default_bg2;
        uiStyle.picture_top_titleRightTextNormalBackground = R.drawable.picture_send_button_bg2;
        // Keeps the numbered-check display off in the UI style, while getPictureParameterStyle
        // separately turns isOpenCheckNumStyle on for the parameter style.
        uiStyle.picture_switchSelectNumberStyle = false;
        uiStyle.picture_check_style = R.drawable.picture_checkbox_selector_blue;
        uiStyle.picture_bottom_selectedCheckStyle = R.drawable.picture_checkbox_selector_blue;
        uiStyle.picture_bottom_gallery_frameBackground = R.drawable.picture_preview_gallery_border_bg_blue;
        uiStyle.picture_top_showHideDeleteButton = false;
        return uiStyle;
    }


    /**
     * Builds the gallery theme shared by picker launches, the crop style and the preview. A new
     * instance is returned on each call, so callers can override fields without affecting other
     * launches.
     */
    public static PictureParameterStyle getPictureParameterStyle(boolean isRightText) {
        // 相册主题
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = Color.parseColor("#000000");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = Color.parseColor("#FFFFFF");
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = Color.parseColor("#53575e");
        // The default and selected colors of the right-hand button text differ, so the button
        // visibly changes once at least one image is picked.
        mPictureParameterStyle.pictureRightDefaultTextColor = Color.parseColor("#53575e");
        mPictureParameterStyle.pictureRightSelectedTextColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg2;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureBottomBgColor = Color.parseColor("#53575e");

        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureUnPreviewTextColor = Color.parseColor("#9b9b9b");
        mPictureParameterStyle.pictureCompleteTextColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureUnCompleteTextColor = Color.parseColor("#53575e");
        // The bottom bar color of the preview includes an alpha channel, so the image shows
        // through it.
        mPictureParameterStyle.picturePreviewBottomBgColor = Color.parseColor("#a0393a3e");

        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;

        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = Color.parseColor("#53575e");
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;

        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // The title bar here is 48dp, while createPictureSelectorUIStyle uses 46dp. Both are
        // converted with the same application context.
        mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(PictureAppMaster.getInstance().getAppContext(), 48.0F);
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(PictureAppMaster.getInstance().getAppContext(), 3.0F);

        // With isCompleteReplaceNum false, the completion text is used as set below rather than
        // being replaced by a count.
        mPictureParameterStyle.isCompleteReplaceNum = false;

        // isRightText false sets both completion labels to "确定". isRightText true sets both to an
        // empty string. Every shortcut except the 100-image openAndCompress passes true.
        if (!isRightText) {
            mPictureParameterStyle.pictureUnCompleteText = "确定";
            mPictureParameterStyle.pictureCompleteText = "确定";
        } else {
            mPictureParameterStyle.pictureUnCompleteText = "";
            mPictureParameterStyle.pictureCompleteText = "";

        }
        return mPictureParameterStyle;
    }

    /**
     * Derives the crop screen colors from fixed resources: three grey values and one white value.
     * Only the status bar font flag is copied from the given parameter style, and
     * getPictureParameterStyle always sets that flag to false.
     */
    public static PictureCropParameterStyle getPictureCropParameterStyle(PictureParameterStyle mPictureParameterStyle) {
        // 裁剪主题
        PictureCropParameterStyle mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(PictureAppMaster.getInstance().getAppContext(), R.color.picture_color_grey),
                ContextCompat.getColor(PictureAppMaster.getInstance().getAppContext(), R.color.picture_color_grey),
                ContextCompat.getColor(PictureAppMaster.getInstance().getAppContext(), R.color.picture_color_grey),
                ContextCompat.getColor(PictureAppMaster.getInstance().getAppContext(), R.color.picture_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

        // A new crop style is returned on each call, matching the parameter style built in the
        // same setParams call.
        return mCropParameterStyle;
    }


    /**
     * 打开相册
     *
     * @param style         自定义UI风格
     * @param maxSelectNum  最大值
     * @param isSingleMode  是否单选
     * @param isCamera      是否显示拍照按钮
     * @param enableCrop    裁剪使能
     * @param isCompress    压缩使能
     * @param aspectRatioX  裁剪比率
     * @param aspectRatioY  裁剪比率
     * @param isCircle      是否支持圆形裁剪
     * @param showCropFrame 是否显示裁剪矩形边框
     * @param callBack      选择成功的回调
     */
    public static void openSelectPic(Activity activity, PictureSelectorUIStyle style, int maxSelectNum, boolean isSingleMode, boolean isCamera, boolean enableCrop,
                                     boolean isCompress, int aspectRatioX, int aspectRatioY, boolean isCircle, boolean showCropFrame, List<LocalMedia> selectionData,
                                     IResultCallBack callBack, boolean isRightText) {
        // openGallery restricted to images returns the selection model. setParams then configures
        // it and starts it with the callback.
        setParams(PhotoUtils.createPictureSelector(activity).openGallery(PictureMimeType.ofImage()), style, maxSelectNum, isSingleMode, isCamera, enableCrop,
                isCompress, aspectRatioX, aspectRatioY, isCircle, showCropFrame, selectionData, callBack, isRightText);
    }

    /**
     * 打开相册
     *
     * @param style         自定义UI风格
     * @param maxSelectNum  最大值
     * @param isSingleMode  是否单选
     * @param isCamera      是否显示拍照按钮
     * @param enableCrop    裁剪使能
     * @param isCompress    压缩使能
     * @param aspectRatioX  裁剪比率
     * @param aspectRatioY  裁剪比率
     * @param isCircle      是否支持圆形裁剪
     * @param showCropFrame 是否显示裁剪矩形边框
     * @param callBack      选择成功的回调
     */
    public static void openSelectPic(Fragment fragment, PictureSelectorUIStyle style, int maxSelectNum, boolean isSingleMode, boolean isCamera, boolean enableCrop,
                                     boolean isCompress, int aspectRatioX, int aspectRatioY, boolean isCircle, boolean showCropFrame, List<LocalMedia> selectionData,
                                     IResultCallBack callBack, boolean isRightText) {
        // Fragment twin of the method above. The open shortcuts in this class never reach it,
        // since they all take an Activity.
        setParams(PhotoUtils.createPictureSelector(fragment).openGallery(PictureMimeType.ofImage()), style, maxSelectNum, isSingleMode, isCamera, enableCrop,
                isCompress, aspectRatioX, aspectRatioY, isCircle, showCropFrame, selectionData, callBack, isRightText);
    }


    /**
     * 拍照
     *
     * @param style    自定义UI风格
     * @param enableCrop    裁剪使能
     * @param isCompress    压缩使能
     * @param aspectRatioX  裁剪比率
     * @param aspectRatioY  裁剪比率
     * @param isCircle      是否支持圆形裁剪
     * @param showCropFrame 是否显示裁剪矩形边框
     * @param callBack      选择成功的回调
     */
    public static void openCameraPic(Activity activity, PictureSelectorUIStyle style, boolean enableCrop, boolean isCompress,
                                     int aspectRatioX, int aspectRatioY, boolean isCircle, boolean showCropFrame, IResultCallBack callBack, boolean isRightText) {
        // Capture always yields one image, so max 1 and single mode are hard-coded. isCamera true
        // and a null selection are passed because there is no grid to preselect in.
        setParams(PhotoUtils.createPictureSelector(activity).openCamera(PictureMimeType.ofImage()), style, 1, true, true, enableCrop,
                isCompress, aspectRatioX, aspectRatioY, isCircle, showCropFrame, null, callBack, isRightText);
    }


    /**
     * 拍照
     *
     * @param style    自定义UI风格
     * @param enableCrop    裁剪使能
     * @param isCompress    压缩使能
     * @param aspectRatioX  裁剪比率
     * @param aspectRatioY  裁剪比率
     * @param isCircle      是否支持圆形裁剪
     * @param showCropFrame 是否显示裁剪矩形边框
     * @param callBack      选择成功的回调
     */
    public static void openCameraPic(Fragment fragment, PictureSelectorUIStyle style, boolean enableCrop, boolean isCompress,
                                     int aspectRatioX, int aspectRatioY, boolean isCircle, boolean showCropFrame, IResultCallBack callBack, boolean isRightText) {
        // Fragment twin of openCameraPic with the same fixed values: one image, single mode and no
        // preselection.
        setParams(PhotoUtils.createPictureSelector(fragment).openCamera(PictureMimeType.ofImage()), style, 1, true, true, enableCrop,
                isCompress, aspectRatioX, aspectRatioY, isCircle, showCropFrame, null, callBack, isRightText);
    }


    /**
     * Wraps PictureSelector.create so the Activity and Fragment paths share one creation point.
     */
    static PictureSelector createPictureSelector(Activity activity) {
        return PictureSelector.create(activity);
    }

    /**
     * Fragment counterpart of the creator above, used by the Fragment overloads.
     */
    static PictureSelector createPictureSelector(Fragment fragment) {
        return PictureSelector.create(fragment);
    }

    /**
     * Applies every option to an already-opened gallery or camera model. isRightText picks the
     * completion labels through getPictureParameterStyle, and the crop style is derived from that
     * same object, so it must be built after it.
     */
    static void setParams(PictureSelectionModel pictureSelectionModel, PictureSelectorUIStyle style, int maxSelectNum, boolean isSingleMode, boolean isCamera, boolean enableCrop,
                          boolean isCompress, int aspectRatioX, int aspectRatioY, boolean isCircle, boolean showCropFrame, List<LocalMedia> selectionData,
                          IResultCallBack callBack, boolean isRightText) {
        PictureParameterStyle mPictureParameterStyle = PhotoUtils.getPictureParameterStyle(isRightText);

        // 窗口动画
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle(R.anim.picture_anim_enter, R.anim.picture_anim_exit, R.anim.picture_anim_enter, R.anim.picture_anim_exit_2);

        // 裁剪主题
        PictureCropParameterStyle cropParameterStyle = PhotoUtils.getPictureCropParameterStyle(mPictureParameterStyle);

        // The chain must end with forResult, after all options are set. The option values are
        // fixed apart from the method parameters: three columns per row, no GIF, WebP or BMP
        // files, portrait orientation, and asynchronous compression that skips files under 100kb.
        // minSelectNum(1) together with isReturnEmpty(false) means the confirm button returns
        // nothing until at least one image is chosen.
        pictureSelectionModel.imageEngine(GlideEngine.createGlideEngine()).setPictureStyle(mPictureParameterStyle).setPictureCropStyle(cropParameterStyle)
                .setPictureUIStyle(style).setPictureWindowAnimationStyle(animationStyle)
                .isWeChatStyle(true).setRecyclerAnimationMode(-1).isWithVideoImage(false)
                .isMaxSelectEnabledMask(true).isAutomaticTitleRecyclerTop(false)
                .maxSelectNum(maxSelectNum).minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时是否点击按钮返回数据
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//自定义方向
                .selectionMode(isSingleMode ? 1 : 2)// 单选：1 多选：2
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(isCamera)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(enableCrop)// 是否裁剪
                .isCompress(isCompress)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .isWebp(false) //是否显示webp图片
                .isBmp(false) //是否显示bmp图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(isCircle)// 是否圆形裁剪
                .setCropDimmedColor(0)// 设置裁剪背景色值
                .setCircleDimmedBorderColor(Color.WHITE)// 设置圆形裁剪边框色值
                .showCropFrame(showCropFrame)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(selectionData)// 已选图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new CustomOnResultCallback(callBack));
    }


}
