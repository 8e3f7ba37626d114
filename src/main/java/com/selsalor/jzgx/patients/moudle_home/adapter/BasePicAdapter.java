/*
 * Shows a list of picture thumbnails, each an ImgBean with a remote path and an optional local
 * path, and can end the list with an "add" placeholder entry. Callers turn on the placeholder and
 * the delete icons through the setters, seed the placeholder with addNullPic, then append pictures
 * with addPic, which takes off the trailing entry before adding and re-appends a placeholder while
 * the list is under maxNum. getDataUrl and getLocalUrl read back the pictures in list order and
 * skip placeholders. Taps on the picture and on the delete icon are registered on every row, for
 * the owner to handle through the base adapter's child-click listener.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.moudle_home.R;

import java.util.ArrayList;
import java.util.List;

public class BasePicAdapter extends BaseQuickAdapter<BasePicAdapter.ImgBean, BaseViewHolder> {
    private boolean isShowAddPic = false;
    private boolean isShowDelPic = false;
    /**
     * Cap used by addPic: a placeholder is re-appended only while the list size after adding is
     * below 9. With 7 pictures plus the placeholder, adding one gives 8 entries, so a placeholder
     * follows. With 8 pictures plus the placeholder, adding one gives 9, so none follows.
     */
    private int maxNum = 9;

    public BasePicAdapter() {
        super(R.layout.item_rv_base_pic);
    }

    /**
     * Collects path from every non-placeholder entry in list order, so a picture added with only a
     * local path yields null here.
     */
    public ArrayList<String> getDataUrl() {
        ArrayList<String> strings = new ArrayList<>();

        for (ImgBean imgBean : mData) {
            if (!imgBean.isAddpic) {
                strings.add(imgBean.path);
            }
        }
        return strings;
    }

    /**
     * Same walk as getDataUrl but collects localPath, which is null for entries built with only a
     * remote path.
     */
    public ArrayList<String> getLocalUrl() {
        ArrayList<String> strings = new ArrayList<>();

        for (ImgBean imgBean : mData) {
            if (!imgBean.isAddpic) {
                strings.add(imgBean.localPath);
            }
        }
        return strings;
    }

    public void setShowAddPic(boolean showAddPic) {
        isShowAddPic = showAddPic;
    }

    public void setShowDelPic(boolean showDelPic) {
        isShowDelPic = showDelPic;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgBean item) {
        int adapterPosition = helper.getAdapterPosition();
        AppCompatImageView mImage = helper.getView(R.id.aiv_pic);
        ImageView mIvDel = helper.getView(R.id.iv_del);
        // The add icon is drawn only when both the flag and the entry agree; with the flag off, a
        // placeholder falls through and loads its null path with the default image.
        if (isShowAddPic && item.isAddpic) {
            GlideUtils.loadImg(mContext, R.drawable.icon_pic_upload_add, mImage);
        } else {
            // A non-empty local path wins over the remote one, so a picture just picked on the
            // device shows from disk.
            if (!TextUtils.isEmpty(item.localPath)) {
                GlideUtils.loadImg(mContext, item.localPath, mImage, R.drawable.ic_image_default);
            } else {
                GlideUtils.loadImg(mContext, item.path, mImage, R.drawable.ic_image_default);
            }
        }
        // The delete icon follows the adapter-wide flag and is always hidden on the placeholder;
        // the bean's own showDel is not read here.
        mIvDel.setVisibility(isShowDelPic && !item.isAddpic ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.aiv_pic);
        helper.addOnClickListener(R.id.iv_del);
    }

    /**
     * Appends without notifying the view, so callers refresh afterwards, as addPic does with
     * notifyDataSetChanged.
     */
    public void addNullPic() {
        if (getData() == null) {
            mData = new ArrayList<>();
        }
        ImgBean imgBean = new ImgBean();
        imgBean.isAddpic = true;
        mData.add(imgBean);
    }

    public void addPic(ImgBean imgBean) {
        if (isShowAddPic) {
            // With the add flag on, this drops the last entry on the assumption that it is the
            // placeholder, so the list must be non-empty and end with one, as after addNullPic.
            getData().remove(getData().size() - 1);
        }

        mData.add(imgBean);

        if (mData.size() < maxNum) {
            addNullPic();
        }
        notifyDataSetChanged();
    }

    public void addPicList(List<ImgBean> list) {
        if (isShowAddPic) {
            getData().size();
            list.size();
        }
    }

    /**
     * Row model. isAddpic marks the placeholder, whose paths stay null, and toString prints only
     * path and showDel.
     */
    public static class ImgBean {
        public String path;
        public String middlePath;
        public String bigPath;
        public String smallPath;
        public boolean isAddpic;
        public boolean showDel = false;
        public String localPath;

        public ImgBean() {
        }

        public ImgBean(String path) {
            this.path = path;
        }

        public ImgBean(String path, boolean showDel, String localPath) {
            this.path = path;
            this.showDel = showDel;
            this.localPath = localPath;

        }

        @Override
        public String toString() {
            return "ImgBean{" +
                    "path='" + path + '\'' +
                    ", showDel=" + showDel +
                    '}';
        }
    }
}
