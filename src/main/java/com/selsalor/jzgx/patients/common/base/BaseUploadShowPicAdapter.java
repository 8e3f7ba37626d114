/*
 * Backs a RecyclerView grid of picture tiles for an upload form, keeping the tiles in the
 * inherited mData list and drawing each one in convert. A placeholder tile, flagged isAddpic,
 * opens a take-or-pick photo popup whose choices go to AddPicListener, while any other tile opens
 * the full-size viewer over all shown pictures. Callers normally add the placeholder with
 * addNullPic first, then insert pictures in front of it. The add methods cap the list at maxNum
 * entries by dropping the last one, and removeData brings the placeholder back. getUploadUrl and
 * getLocalUrl collect the paths to submit.
 */
package com.selsalor.jzgx.patients.common.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.entity.UploadShowPicVo;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.SelectPhotoPopupWindow;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseUploadShowPicAdapter extends BaseQuickAdapter<UploadShowPicVo, BaseViewHolder> {
    /**
     * The cap counts every entry, the placeholder included, and is only checked when a picture is
     * inserted before the placeholder.
     */
    private int maxNum=9;
    public BaseUploadShowPicAdapter() {
        super(R.layout.item_rv_base_pic);
    }

    private AddPicListener addPicListener;

    /**
     * 设置添加图片的回调
     *
     * @param addPicListener
     */
    public void setAddPicListener(AddPicListener addPicListener) {
        this.addPicListener = addPicListener;
    }

    /**
     * 设置删除监听
     */
    private OnDelListener onDelListener;
    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    /**
     * 设置最多添加多少图片
     *
     * @param maxNum
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadShowPicVo item) {

        // A placeholder shows the add icon; any other tile prefers its local file and falls back
        // to smallPath, with a default image while loading or on error.
        AppCompatImageView imageView = helper.getView(R.id.aiv_pic);
        ImageView iv_del = helper.getView(R.id.iv_del);

        if (item.isAddpic) {
            GlideUtils.loadImg(mContext, R.drawable.icon_pic_upload_add, imageView);
        } else {
            RequestOptions options = GlideUtils.getOptions(R.drawable.ic_image_default, R.drawable.ic_image_default)
                    .centerCrop();
            if (!EmptyUtils.isEmpty(item.localPath)) {
                GlideUtils.loadImg(mContext, item.localPath, imageView,options);
            } else {
                GlideUtils.loadImg(mContext, item.smallPath, imageView,options);
            }
        }


        // Tiles added by addShowSinglePic have isCanDel false, so they get no delete button.
        iv_del.setVisibility(item.isCanDel ? View.VISIBLE : View.GONE);

        RxViewUtils.setRxOnClickListener(imageView, () -> {
            if (item.isAddpic) {
                showPopupWindow(imageView);
            }else {
                // The index passed to the viewer matches getExaminePic only while the placeholder,
                // which that list skips, sits after every picture.
                PhotoUtils.showBigPicture((Activity) mContext, getExaminePic(), helper.getLayoutPosition(),false);
            }
        });


        RxViewUtils.setRxOnClickListener(iv_del, () -> {
            // The position is read at click time, because the holder may have moved since it was
            // bound.
            removeData(helper.getLayoutPosition());
        });
    }

    private SelectPhotoPopupWindow photoWindow;

    /**
     * 展示照片选择窗口
     *
     * @param parentView PopupWindow的父View
     */
    public void showPopupWindow(View parentView) {
        // One popup is reused. If it is already open it is closed first, so calling this again
        // shows it once at the bottom of the screen.
        if (photoWindow != null && photoWindow.isShowing()) {
            photoWindow.dismiss();
        }
        if (photoWindow == null) {
            photoWindow = new SelectPhotoPopupWindow(mContext);

        }
        photoWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The listener is set after showing. Each choice is only passed on when an AddPicListener
        // is set.
        photoWindow.setOnActionListener(new SelectPhotoPopupWindow.OnActionListener() {
            @Override
            public void onTakePictures() {
                if (addPicListener != null) {
                    addPicListener.onTakePictures();
                }
            }

            @Override
            public void onSelectPhoto() {
                if (addPicListener != null) {
                    addPicListener.onSelectPhoto();
                }
            }

            @Override
            public void onDiseasePhoto() {

            }
        });

    }

    /**
     * 添加一个占位图
     */
    public void addNullPic() {
        // This appends at the end, so a placeholder added after pictures stays last.
        if (getData() == null) {
            mData = new ArrayList<>();
        }
        UploadShowPicVo uploadShowPicVo = new UploadShowPicVo();
        uploadShowPicVo.isAddpic = true;
        mData.add(uploadShowPicVo);
    }

    /**
     * 添加待上传的图片
     *
     * @param upLoadPath 上传的地址
     * @param localPath  本地图片路径
     */
    public void addNeedUploadPic(String upLoadPath, String localPath) {
        if (EmptyUtils.isEmpty(upLoadPath) || EmptyUtils.isEmpty(localPath)) {
            ToastUtils.showShort(mContext,"看不懂");
            return;
        }

        if (getData() == null) {
            mData = new ArrayList<>();
        }

        UploadShowPicVo uploadShowPicVo = new UploadShowPicVo();
        uploadShowPicVo.upLoadPath = upLoadPath;
        uploadShowPicVo.localPath = localPath;
        uploadShowPicVo.isCanDel = true;

        // This needs at least one entry, normally the placeholder, already in the list, since the
        // new picture goes in at size minus one. With maxNum 9, eight pictures and the placeholder
        // make 9 entries. A ninth picture makes 10, so the placeholder is dropped and the add tile
        // disappears.
        mData.add(mData.size() - 1, uploadShowPicVo);
        if (mData.size()>maxNum){
            mData.remove(mData.size()-1);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加展示的图片 用字符串的格式 逗号分割即可
     */
    public void addNeedUploadHttpPic(String upLoadPath, String showPath) {
        if (EmptyUtils.isEmpty(upLoadPath) || EmptyUtils.isEmpty(showPath)) {
            ToastUtils.showShort(mContext,"看不懂");
            return;
        }

        if (getData() == null) {
            mData = new ArrayList<>();
        }

        UploadShowPicVo uploadShowPicVo = new UploadShowPicVo();
        uploadShowPicVo.upLoadPath = upLoadPath;
        uploadShowPicVo.isCanDel = true;
        // A show string of "a,b,c" fills smallPath, middlePath and bigPath. A string with fewer
        // than three parts, such as "a,b", is used whole as smallPath.
        String[] split = showPath.split(",");
        if (EmptyUtils.isEmpty(split) || split.length<3){
            uploadShowPicVo.smallPath=showPath;
        }else {
            uploadShowPicVo.isThreePic=true;
            uploadShowPicVo.smallPath=split[0];
            uploadShowPicVo.middlePath=split[1];
            uploadShowPicVo.bigPath=split[2];
        }

        // Unlike addNeedUploadPic, an empty list is skipped here, so nothing is inserted and only
        // the cap check and refresh run.
        if (mData.size()>0){
            mData.add(mData.size() - 1, uploadShowPicVo);
        }

        if (mData.size()>maxNum){
            mData.remove(mData.size()-1);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加网络图片 单张的
     * @param showPaths 展示的图片数据
     */
    public void addShowSinglePic(List<String> showPaths) {

        // These tiles get no upLoadPath, so getUploadUrl leaves them out. They are appended after
        // whatever is already in the list.
        List<UploadShowPicVo> shows =new ArrayList<>();
        for (int i = 0; i < showPaths.size(); i++) {
            UploadShowPicVo picVo = new UploadShowPicVo();
            picVo.smallPath=showPaths.get(i);
            picVo.isCanDel=false;
            shows.add(picVo);
        }


        if (getData() == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(shows);
        notifyDataSetChanged();

    }

    /**
     * 添加网络图片 逗号分割
     * @param showPaths     展示的图片数据
     * @param upLoadPaths   上传使用的图片数据
     * @param isCanDel      是否允许删除
     */
    public void addShowThreePic(List<String> showPaths, List<String> upLoadPaths,boolean isCanDel) {

        List<UploadShowPicVo> shows =new ArrayList<>();
        for (int i = 0; i < showPaths.size(); i++) {
            // Every entry must split into at least three comma-separated parts. The first one that
            // does not shows a toast and returns before anything is added, so the list is left
            // unchanged.
            String[] show = showPaths.get(i).split(",");
            if (EmptyUtils.isEmpty(show) || show.length<3){
                ToastUtils.showShort(mContext,"请检查是不是3张图");
                return;
            }

            UploadShowPicVo picVo = new UploadShowPicVo();
            picVo.isThreePic=true;
            picVo.smallPath=show[0];
            picVo.middlePath=show[1];
            picVo.bigPath=show[2];
            picVo.isCanDel=isCanDel;
            if (!EmptyUtils.isEmpty(upLoadPaths)){
                // upLoadPaths is read in step with showPaths, so when it is not empty it must hold
                // at least as many items.
                picVo.upLoadPath=upLoadPaths.get(i);
            }
            shows.add(picVo);
        }


        if (getData() == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(shows);
        notifyDataSetChanged();

    }

    /**
     * 获取查看的图片数据
     * @return  需要查看的图片数据
     */
    public ArrayList<String>  getExaminePic(){
        ArrayList<String> strings = new ArrayList<>();
        // Each real tile gives one path for the viewer: the local file if there is one, otherwise
        // bigPath for three-size entries, otherwise smallPath.
        for (UploadShowPicVo uploadShowPicVo : mData) {
            if (uploadShowPicVo.isAddpic){
                continue;
            }
            if (!EmptyUtils.isEmpty(uploadShowPicVo.localPath)){
                strings.add(uploadShowPicVo.localPath);
            }else if (uploadShowPicVo.isThreePic){
                strings.add(uploadShowPicVo.bigPath);
            }else {
                strings.add(uploadShowPicVo.smallPath);
            }
        }
        return strings;
    }

    public ArrayList<String>  getUploadUrl(){
        ArrayList<String> strings = new ArrayList<>();
        for (UploadShowPicVo uploadShowPicVo : mData) {
            // Only entries with an upload path count, which leaves out the placeholder and
            // display-only tiles.
            if (!EmptyUtils.isEmpty(uploadShowPicVo.upLoadPath)){
                strings.add(uploadShowPicVo.upLoadPath);
            }
        }
        return strings;
    }

    public ArrayList<String>  getLocalUrl(){
        ArrayList<String> strings = new ArrayList<>();
        for (UploadShowPicVo uploadShowPicVo : mData) {
            // Only pictures added through addNeedUploadPic carry a local path.
            if (!EmptyUtils.isEmpty(uploadShowPicVo.localPath)){
                strings.add(uploadShowPicVo.localPath);
            }
        }
        return strings;
    }

    /**
     * 删除数据
     * @param position  位置
     */
    public void removeData(int position) {
        getData().remove(position);
        // After a removal the placeholder is appended again if the list is empty or no longer ends
        // with one. This brings back the add tile that the maxNum cap dropped.
        if (getData().isEmpty() || !getData().get(getData().size() - 1).isAddpic) {
            addNullPic();
        }

        // The listener is told after the list has changed but before the grid is redrawn.
        if (onDelListener != null) {
            onDelListener.onDel(1);
        }

        notifyDataSetChanged();

    }

    /**
     * 添加图片回调
     */
    public interface AddPicListener {
        /**
         * 拍照
         */
        void onTakePictures();

        /**
         * 选择照片
         */
        void onSelectPhoto();

    }

    /**
     * 删除图片的回调
     */
    public interface OnDelListener{
        void onDel(int position);
    }
}
