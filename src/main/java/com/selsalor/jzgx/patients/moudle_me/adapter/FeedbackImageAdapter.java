/*
 * Shows feedback photos in a list, with an "add" tile at the end. Tapping the tile opens a photo
 * popup. Once camera and storage permissions are granted, it opens the camera or gallery with
 * compression, limited to the slots that remain. Each compressed file is uploaded under urlKey,
 * and each success is inserted just before the add tile. The tile is dropped once the photo count
 * passes maxNum. getUploadImageList returns the server paths to submit, and putNewData loads
 * earlier pictures from comma-separated path strings. setServiceUrlKey must be called before any
 * upload, because uploadImages throws when urlKey is empty.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.permission.PermissionUtil;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.UploadShowPicVo;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.SelectPhotoPopupWindow;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 意见反馈 图片适配器
 */
public class FeedbackImageAdapter extends BaseQuickAdapter<UploadShowPicVo, BaseViewHolder> {

    /**
     * Created again on every showPopupWindow call; a window still showing from an earlier call is
     * dismissed first.
     */
    private SelectPhotoPopupWindow photoWindow;
    /**
     * Anchor view that the photo popup is shown against, at the bottom centre.
     */
    private View rootView;
    /**
     * Photo cap. With 3, the list [a, b, add] becomes [a, b, c] after one more upload, and the add
     * tile is removed.
     */
    private int maxNum = 3;
    /**
     * Photo-type codes passed to checkPermission. Only TAKE_PHOTO is compared, so any other value
     * opens the gallery.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_IMAGE = 2;
    /**
     * Key handed to the upload helper. It must be non-empty before uploadImages runs.
     */
    private String urlKey;

    BaseActivity baseActivity;

    public FeedbackImageAdapter(BaseActivity baseActivity, View rootView) {
        super(R.layout.item_recy_feedback_image_layout);
        this.baseActivity = baseActivity;
        this.rootView = rootView;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setServiceUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UploadShowPicVo item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        final ImageView ivDel = helper.getView(R.id.iv_del);

        // Position taken when the row is bound; the delete listener below removes the item at this
        // index.
        final int position = helper.getAdapterPosition();

        if (item.isAddpic) {
            GlideUtils.loadImg(mContext, R.drawable.ic_feedback_img_add, ivImage);
        } else {

            // Rounded corners of radius 8, with the same default drawable for placeholder and
            // error.
            RequestOptions requestOptions = GlideUtils.getRoundOptions(8,
                    R.drawable.ic_image_default,
                    R.drawable.ic_image_default);
            // A local path, set after an upload in this session, takes priority; pictures loaded
            // by putNewData have none and fall back to smallPath.
            if (!EmptyUtils.isEmpty(item.localPath)) {
                GlideUtils.loadImg(mContext, item.localPath, ivImage, requestOptions);
            } else {
                GlideUtils.loadImg(mContext, item.smallPath, ivImage, requestOptions);
            }
        }
        ivDel.setVisibility(item.isCanDel ? View.VISIBLE : View.GONE);
        ivDel.setOnClickListener(v -> {
            // If the list was full, the last item is now a photo rather than the add tile, so a
            // tile is appended again. Example: [a, b, c] minus b gives [a, c], then [a, c, add].
            getData().remove(position);
            int size = getData().size();
            UploadShowPicVo picVo = getData().get(size - 1);
            if (!picVo.isAddpic) {
                putAddImageItem();
            }
            notifyDataSetChanged();
        });
        ivImage.setOnClickListener(v -> {
            if (item.isAddpic) {
                showPopupWindow(baseActivity);
            } else {
                // 大图显示
                PhotoUtils.showBigPicture(((Activity) mContext), getBigImageUrl(), helper.getLayoutPosition(), false);

            }
        });
    }

    /**
     * Picks one URL per item in list order: the local path if set, else bigPath for pictures from
     * putNewData (isThreePic), else smallPath.
     */
    public ArrayList<String> getBigImageUrl() {

        ArrayList<String> bigImage = new ArrayList<>();
        for (UploadShowPicVo vo : mData) {
            if (!EmptyUtils.isEmpty(vo.localPath)) {
                bigImage.add(vo.localPath);
            } else if (vo.isThreePic) {
                bigImage.add(vo.bigPath);
            } else {
                bigImage.add(vo.smallPath);
            }
        }
        return bigImage;
    }

    /**
     * Appends to the backing list without notifying; callers such as the delete listener call
     * notifyDataSetChanged afterwards.
     */
    public void putAddImageItem() {
        UploadShowPicVo addVo = new UploadShowPicVo();
        addVo.isAddpic = true;
        addVo.isCanDel = false;
        mData.add(addVo);
    }


    public void showPopupWindow(BaseActivity activity) {
        if (photoWindow != null) {
            if (photoWindow.isShowing()) photoWindow.dismiss();
        }
        photoWindow = new SelectPhotoPopupWindow(activity);
        photoWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Taking a picture and choosing a photo both go through the permission check with their
        // type code.
        photoWindow.setOnActionListener(new SelectPhotoPopupWindow.OnActionListener() {
            @Override
            public void onTakePictures() {
                checkPermission(baseActivity, TAKE_PHOTO);
            }

            @Override
            public void onSelectPhoto() {
                checkPermission(baseActivity, SELECT_IMAGE);

            }

            // The disease-photo action does nothing in this adapter.
            @Override
            public void onDiseasePhoto() {

            }
        });
    }

    /**
     * Requests camera, read-storage and write-storage together. On grant, the picker is limited to
     * maxNum minus the photos already present. Example: maxNum 3 with one photo allows 2 more. An
     * empty or null compressed result, or a refusal, ends in a toast.
     */
    private void checkPermission(BaseActivity activity, int photoType) {

        PermissionUtil.checkMultiple(activity, aBoolean -> {
            if (aBoolean) {
                int size = getUploadImageList().size();
                int putSize = maxNum - size;
                PhotoUtils.openAndCompress(activity, photoType == TAKE_PHOTO, putSize,
                        new OnPhotoResultCallback() {
                            @Override
                            public void pictureList(List<String> pictureList) {
                                //压缩完成回调
                                if (pictureList != null && pictureList.size() > 0) {
                                    uploadImages(activity, pictureList);
                                } else {
                                    baseActivity.showToast("图片选择失败");
                                }
                            }
                        });
            } else {
                baseActivity.showToast("获取权限失败");
            }
        }, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Uploads the compressed files in one batch. The progress dialog opens on start and closes on
     * completion. Each file that succeeds goes to parseUploadPic, and a failure toast shows when
     * the completion flag is true.
     */
    public void uploadImages(BaseActivity baseActivity, List<String> pictureList) {
        if (TextUtils.isEmpty(urlKey)) {
            throw new NullPointerException("urlKey 不能为空");
        }

        Upload2QiNiuHelper.upload2PubToken(baseActivity, urlKey, pictureList, new HttpQiNiuUploadCallback() {
            @Override
            public void onStart() {
                baseActivity.showDialog();
            }

            @Override
            public void onSingleSuccess(String upLoadPath, String localPath) {
                parseUploadPic(upLoadPath, localPath);
            }

            @Override
            public void onComplete(List<String> urlPathList, boolean flag) {
                baseActivity.dismissDialog();
                if (flag) baseActivity.showToast("上传图片失败");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSingleFail(int code) {
            }
        });
    }


    /**
     * Adds one uploaded picture before the last item, which must be the add tile. If either path
     * is empty, it shows a "picture lost" toast and adds nothing.
     */
    public void parseUploadPic(String upLoadPath, String localPath) {
        if (EmptyUtils.isEmpty(upLoadPath) || EmptyUtils.isEmpty(localPath)) {
            ToastUtils.showShort(mContext, "选择的图片丢失");
            return;
        }
        UploadShowPicVo picVo = new UploadShowPicVo();
        picVo.upLoadPath = upLoadPath;
        picVo.localPath = localPath;
        picVo.isCanDel = true;

        // Example with maxNum 3: [a, add] becomes [a, b, add], size 3, so the tile stays. One more
        // upload gives size 4, and the last item, the tile, is removed.
        getData().add(getData().size() - 1, picVo);
        if (getData().size() > maxNum) {
            getData().remove(getData().size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取 上传服务器需要的数据
     */
    public List<String> getUploadImageList() {
        List<String> paths = new ArrayList<>();
        for (UploadShowPicVo vo : getData()) {
            if (vo.isAddpic) continue;
            paths.add(vo.upLoadPath);
        }
        return paths;
    }


    // 初始化老数据
    public void putNewData(List<String> pictureDto) {
        // Rebuilds the list from stored strings, each holding small, middle and big paths
        // separated by commas.
        ArrayList<UploadShowPicVo> photos = new ArrayList<>();
        for (int i = 0; i < pictureDto.size(); i++) {
            // 逗号分隔的小、中、大图路径
            String[] split = pictureDto.get(i).split(",");

            UploadShowPicVo picVo = new UploadShowPicVo();

            if (split.length < 1) return;
            // One part is used for all three sizes. Two parts use the second for all three. Three
            // or more map the first three in order; for example "s,m,b" gives small s, middle m,
            // big b.
            if (split.length < 3) {
                if (split.length == 1) {
                    picVo.smallPath = split[0];
                    picVo.middlePath = split[0];
                    picVo.bigPath = split[0];
                } else {
                    picVo.smallPath = split[1];
                    picVo.middlePath = split[1];
                    picVo.bigPath = split[1];
                }
            } else {
                picVo.smallPath = split[0];
                picVo.middlePath = split[1];
                picVo.bigPath = split[2];
            }
            // Marks the picture as loaded from stored data, so getBigImageUrl uses bigPath for it.
            picVo.isThreePic = true;

            photos.add(picVo);
        }
        // Replaces the whole list. No add tile is appended here, so putAddImageItem is needed if
        // adding should be offered.
        setNewData(photos);

    }
}
