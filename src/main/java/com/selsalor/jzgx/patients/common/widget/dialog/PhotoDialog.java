/*
 * Bottom dialog offering camera, album or cancel. Each choice dismisses the dialog first and then,
 * if a listener is set, calls onPhotoClick or onAlbumClick; cancel only dismisses. The back key
 * and taps outside the dialog also close it.
 */
package com.selsalor.jzgx.patients.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.R;

public class PhotoDialog extends Dialog {
    private TextView tv_photo;
    private TextView tv_album;
    private TextView tv_cancel;
    /**
     * Optional. With none set, the camera and album buttons just close the dialog.
     */
    private OnPhotoClickListener mOnPhotoClickListener;

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        mOnPhotoClickListener = onPhotoClickListener;
    }

    public PhotoDialog(Context context) {
        super(context, R.style.Fate_Dialog);
        setContentView(R.layout.dialog_photo_layout);
        tv_photo = findViewById(R.id.tv_photo);
        tv_album = findViewById(R.id.tv_album);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != mOnPhotoClickListener) {
                    mOnPhotoClickListener.onPhotoClick();
                }
            }
        });
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != mOnPhotoClickListener) {
                    mOnPhotoClickListener.onAlbumClick();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only the gravity is changed here; the window keeps the width and other attributes from
        // the Fate_Dialog style.
        Window window  = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public interface OnPhotoClickListener {
        void onPhotoClick();
        void onAlbumClick();
    }
}
