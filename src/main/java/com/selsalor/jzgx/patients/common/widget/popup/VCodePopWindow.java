/*
 * Shows an image verification-code prompt, collects the typed code and hands it to a SendListener.
 * Each showAtLocation call clears the input and calls vCode, and so does the refresh button. The
 * caller is expected to fetch an image and pass the response to refresh, which decodes it and
 * displays it. Submitting a non-empty trimmed code calls succeed, and the window dismisses itself
 * if that throws. The listener has to be set before the first show, or no image is requested for
 * it.
 */
package com.selsalor.jzgx.patients.common.widget.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.utils.KeyBoardUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;

import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 图形验证码弹框
 */
public class VCodePopWindow extends BasePopupWindow implements View.OnClickListener {

    private AppCompatTextView tvTitle;
    private AppCompatImageView ivCodeImg;
    private AppCompatButton btnRrefresh;
    private AppCompatEditText etCode;
    private LinearLayout llCode;
    private AppCompatTextView tvCancel;
    private AppCompatTextView tvSubmit;
    private CardView cvRoot;
    private String phone;
    private SendListener listener;

    public VCodePopWindow(Context context) {
        super(context, R.layout.dialog_vcode_layout, R.id.cv_root);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivCodeImg = view.findViewById(R.id.ivCodeImg);
        btnRrefresh = view.findViewById(R.id.btnRrefresh);
        etCode = view.findViewById(R.id.etCode);
        llCode = view.findViewById(R.id.llCode);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        cvRoot = view.findViewById(R.id.cv_root);

        //默认弹出键盘
        KeyBoardUtils.showKeyboard(etCode, context);

        btnRrefresh.setOnClickListener(this);
        llCode.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The input is cleared on every show, so a code typed during an earlier display does not
        // carry over to the new image.
        super.showAtLocation(parent, gravity, x, y);

        if (etCode != null) {
            etCode.setText("");
        }

        if (listener != null) {
            listener.vCode();
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that isFastClick flags as too quick are dropped, so rapid taps do not request
        // several images or submit the code twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnRrefresh) {
            if (listener != null) {
                listener.vCode();
            }

        } else if (id == R.id.llCode) {
            // Tapping anywhere in the code row makes the edit field focusable in touch mode and
            // moves focus to it.
            etCode.setFocusable(true);
            etCode.setFocusableInTouchMode(true);
            etCode.requestFocus();
        } else if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvSubmit) {
            String code = etCode.getText().toString().trim();
            // Empty or whitespace-only input is ignored, and the window stays open.
            if (!TextUtils.isEmpty(code)) {
                try {
                    this.listener.succeed(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismiss();
                }
            }
        }
    }

    public interface SendListener {

        void vCode();

        void succeed(String vCode) throws Exception;
    }

    public void refresh(ResponseBody response) {
        // Decodes the response body's byte stream straight into a bitmap, which Glide then loads
        // into the code image view.
        InputStream inputStream = response.byteStream();
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        Glide.with(mContext).load(bitmap).into(ivCodeImg);
    }
}
