/*
 * Popup built on BasePopupWindow that offers taking a picture, choosing a photo, an optional
 * disease-photo row, or cancel. Every choice dismisses the popup first, then calls the matching
 * OnActionListener method if a listener is set. The one-argument constructor hides the disease
 * row, and passing hasDisease true shows it. A single onClick serves all four views and tells them
 * apart by id.
 */
package com.selsalor.jzgx.patients.common.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.widget.popup.BasePopupWindow;

/**
 * 选择拍照方式 = 拍照 | 选择照片
 */
public class SelectPhotoPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private OnActionListener onActionListener;

    public SelectPhotoPopupWindow(Context context) {
        this(context, false);
    }

    public SelectPhotoPopupWindow(Context context, boolean hasDisease) {
        super(context, R.layout.popup_select_photo, R.id.pop_photo_choice);
        TextView tvPhoto = view.findViewById(R.id.tv_photo);//拍照
        TextView tvSelect = view.findViewById(R.id.tv_select);//相册
        TextView tvCancel = view.findViewById(R.id.tv_cancel);//取消
        LinearLayout ll_disease = view.findViewById(R.id.ll_disease);// 疾病
        // GONE removes the row and its space, so its click listener never fires while it is
        // hidden.
        if(hasDisease){
            ll_disease.setVisibility(View.VISIBLE);
        }else{
            ll_disease.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        ll_disease.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the callback in every branch, so a handler that opens the
        // camera or gallery starts with the popup already closing.
        int id = v.getId();
        if (id == R.id.tv_photo) {
            dismiss();
            if (onActionListener != null) {
                onActionListener.onTakePictures();
            }
        } else if (id == R.id.tv_select) {
            dismiss();
            if (onActionListener != null) {
                onActionListener.onSelectPhoto();
            }
        } else if (id == R.id.ll_disease) {
            dismiss();
            if(onActionListener != null){
                onActionListener.onDiseasePhoto();
            }
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Called after dismissal, one method per choice; cancel calls none of them.
     */
    public interface OnActionListener {
       void onTakePictures();
       void onSelectPhoto();
       void onDiseasePhoto();
    }

}
