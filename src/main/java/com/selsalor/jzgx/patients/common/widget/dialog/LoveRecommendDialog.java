/*
 * A DialogFragment showing a recommendation card with a QR code, an icon, a description, a tag and
 * prices. onViewCreated binds the views and the close button. The chainable setters write straight
 * into those views, so they must be called once the fragment's view exists; before that, the view
 * fields are still null. The QR image is generated on a background AsyncTask and applied to the
 * view when it finishes.
 */
package com.selsalor.jzgx.patients.common.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvoza.qrcode.zxing.utils.ZXingUtils;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;

public class LoveRecommendDialog extends DialogFragment{
    private ImageView iv_qrCode,iv_icon;
    private TextView tv_desc,tv_tag,tv_price,tv_price_original;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout_ sizes are not applied and the
        // dialog window determines the size.
        return inflater.inflate(R.layout.layout_recommend_dialog,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            // The isAdded check keeps a late tap from calling dismiss() on a fragment that is no
            // longer attached.
            if (isAdded()){
                dismiss();
            }
        });
        iv_qrCode = (ImageView) view.findViewById(R.id.iv_qrCode);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price_original = (TextView) view.findViewById(R.id.tv_price_original);
    }

    public LoveRecommendDialog setQrCode(String url) {
        createQrCode(url);
        return this;
    }

    public LoveRecommendDialog setIcon(String url) {
        // getActivity() supplies the context for GlideUtils, so the fragment must be attached when
        // this is called.
        GlideUtils.loadImageRoundNoBorder(getActivity(), url, iv_icon, R.drawable.ic_love_recommend_default);
        return this;
    }

    public LoveRecommendDialog setDesc(String desc) {
        tv_desc.setText(desc);
        return this;
    }

    public LoveRecommendDialog setTag(String tag) {
        // A null or empty tag hides the label entirely rather than showing empty text.
        if (TextUtils.isEmpty(tag)) {
            tv_tag.setVisibility(View.GONE);
        }else{
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(tag);
        }
        return this;
    }

    public LoveRecommendDialog setPrice(String price) {
        // price is inserted into the commodity_price resource through String.format, so that
        // resource must contain a matching format slot.
        String priceFormat = getActivity().getResources().getString(R.string.commodity_price);
        tv_price.setText(String.format(priceFormat,price));
        return this;
    }

    public LoveRecommendDialog setOriginalPrice(boolean showVisible, String price) {
        // false hides the original price; true shows it in the same price format, with
        // strike-through.
        if(showVisible){
            String priceFormat = getActivity().getResources().getString(R.string.commodity_price);
            tv_price_original.setVisibility(View.VISIBLE);
            tv_price_original.setText(String.format(priceFormat,price));
            tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            tv_price_original.setVisibility(View.GONE);
        }
        return this;
    }

    private void createQrCode(String content){
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // Runs off the main thread; the content string goes to ZXingUtils.createQRImage
                // with 300 as the second argument.
                return ZXingUtils.createQRImage(content, 300);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the main thread. A null bitmap means generation failed,
                // and the toast says QR code generation failed. The iv_qrCode null check skips the
                // update when the view was never bound.
                if (bitmap != null) {
                    if(iv_qrCode != null){
                        iv_qrCode.setBackground(new BitmapDrawable(bitmap));
                    }
                } else {
                    ToastUtils.showShort(getActivity(), "生成二维码失败");
                }
            }
        }.execute();
    }
}
