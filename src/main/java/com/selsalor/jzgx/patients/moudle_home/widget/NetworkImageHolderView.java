/*
 * Builds and binds one page of the home banner carousel. createView inflates the page and sizes
 * its root and a layered image to the height given to the constructor; UpdateUI then loads that
 * position's banner image. The image is loaded once as a bitmap, shown sharp in the main view and
 * passed again to GlideUtils with a blur transform for the background view. A tap on the banner
 * reports the page position to the callback, if one is set. createView must run before UpdateUI,
 * since UpdateUI uses the views and context it stores.
 */
package com.selsalor.jzgx.patients.moudle_home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeConfigEntity;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NetworkImageHolderView implements Holder<HomeConfigEntity.HomeConfigDetailEntity.Banner.BannerBean> {
    private ImageView iv_banner;
    private ImageView iv_blur;
    private Context mContext;
    private Callback mCallback;
    /**
     * Page height in pixels, applied to both the root layout and iv_level_2.
     */
    private int height;

    public NetworkImageHolderView(int height) {
        this.height = height;
    }

    @Override
    public View createView(Context context) {
        this.mContext = context;
        View view = View.inflate(context, R.layout.item_home_banner_layout, null);
        iv_blur = view.findViewById(R.id.iv_Blur);
        iv_banner = view.findViewById(R.id.iv_banner);
        ImageView iv_level_2 = view.findViewById(R.id.iv_level_2);

        RelativeLayout rl_root = view.findViewById(R.id.rl_root);

        // A root inflated without a parent may have no params yet; in that case they are created
        // with match-parent width, otherwise only the height changes.
        ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            layoutParams.height = height;
        }
        rl_root.setLayoutParams(layoutParams);

        // The cast requires iv_level_2 to sit directly inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv_level_2.getLayoutParams();
        layoutParams1.height = height;
        iv_level_2.setLayoutParams(layoutParams1);

        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, HomeConfigEntity.HomeConfigDetailEntity.Banner.BannerBean data) {
        GlideUtils.getRoundNoBorderOptions(12, R.color.transparent, R.color.transparent);
        RequestOptions optionsDefault = GlideUtils.getOptions(R.color.transparent, R.color.transparent);
        // BlurTransformation takes a blur radius of 23 and a sampling factor of 4; sampling
        // shrinks the image before blurring.
        RequestOptions requestOptions2 = optionsDefault.transform(new BlurTransformation(23, 4));
        //数据绑定
        Glide.with(mContext).asBitmap()
                .load(data.getImg())
                .into(new SimpleTarget<Bitmap>() {
                    // The blurred background is made from the bitmap already loaded here rather
                    // than from the URL again.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        iv_banner.setImageBitmap(resource);
                        GlideUtils.loadImg(mContext, resource, iv_blur, requestOptions2);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                });
        // Setting the listener on every bind replaces the earlier one, so the captured position is
        // always the current page's.
        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so calling setCallback after binding still
                // takes effect.
                if (mCallback != null) {
                    mCallback.onClick(position);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void onClick(int position);
    }
}
