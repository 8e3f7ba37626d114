/*
 * Static helpers that start Glide loads into an ImageView. Every load goes through one of the
 * loadImg overloads, and those take a String URL, a Bitmap, a Drawable or a resource id together
 * with RequestOptions. The options come from getOptions, which may add a rounded or circular
 * transform, and default placeholders come from this module's drawable resources.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selsalor.jzgx.patients.common.R;

public class GlideUtils {

    public static void loadImg(Context context,
                               String url,
                               ImageView imageView,
                               RequestOptions options) {
        // Glide.with(context) binds the request to that context's lifecycle.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImg(Context context,
                               Bitmap url,
                               ImageView imageView,
                               RequestOptions options) {
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImg(Context context,
                               Drawable url,
                               ImageView imageView,
                               RequestOptions options) {
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * All options built here share these settings: a 10-second timeout, no disk caching, and the
     * same error resource used as fallback for a null model. The placeholder is shown while
     * loading.
     */
    public static RequestOptions getOptions(int placeRes, int errorRes) {
        return new RequestOptions()
                .timeout(10000)
                .error(errorRes)
                .placeholder(placeRes)
                .fallback(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public static RequestOptions getRoundOptions(int placeRes, int errorRes) {
        // The rounded variants pass 4.0F or the given value, with CornerType.ALL, to
        // GlideRoundTransform.
        return getOptions(placeRes, errorRes)
                .transform(new GlideRoundTransform(4.0F, GlideRoundTransform.CornerType.ALL));
    }

    public static RequestOptions getRoundOptions(int roundCornersPx, int placeRes, int errorRes) {
        return getOptions(placeRes, errorRes)
                .transform(new GlideRoundTransform(roundCornersPx, GlideRoundTransform.CornerType.ALL));
    }

    public static RequestOptions getRoundNoBorderOptions(int placeRes, int errorRes) {
        // The radius here is in dp, because GlideRadiusTransformation scales it by screen density.
        // A value of 4 at density 3 gives a 12-pixel corner.
        return getOptions(placeRes, errorRes)
                .transform(new GlideRadiusTransformation(4));
    }

    public static RequestOptions getRoundNoBorderOptions(int radius, int placeRes, int errorRes) {
        return getOptions(placeRes, errorRes)
                .transform(new GlideRadiusTransformation(radius));
    }

    public static void loadImageRoundNoBorder(Context context, String url,
                                              ImageView imageView, int res, int roundCornersPx) {
        // The same resource is used as both placeholder and error image. roundCornersPx is passed
        // through as the dp radius.
        loadImg(context, url, imageView, getRoundNoBorderOptions(roundCornersPx, res, res));
    }

    public static void loadImageRoundNoBorder(Context context, String url, ImageView imageView, int res) {
        loadImg(context, url, imageView, getRoundNoBorderOptions(4, res, res));
    }

    public static void loadImageRoundNoBorder(Context context, String url, ImageView imageView) {
        loadImg(context, url, imageView, getRoundNoBorderOptions(4, R.drawable.ic_request_img_default, R.drawable.ic_request_img_default));
    }


    public static void loadImg(Context context, String url, ImageView imageView, int placeRes, int errorRes) {
        loadImg(context, url, imageView, getOptions(placeRes, errorRes));
    }

    public static void loadImg(Context context, String url, ImageView imageView, int res) {
        loadImg(context, url, imageView, getOptions(res, res));
    }

    /**
     * This delegates to the int overload below, so the resource id itself is the image being
     * loaded.
     */
    public static void loadImg(Context context, int Urlres, ImageView imageView) {
        loadImg(context, Urlres, imageView, getOptions(R.drawable.ic_request_img_default, R.drawable.ic_request_img_default));
    }

    public static void loadImg(Context context, int Urlres, ImageView imageView, RequestOptions options) {
        Glide.with(context)
                .load(Urlres)
                .apply(options)
                .into(imageView);
    }

    public static void simpleLoadImg(Context context, String url, ImageView imageView) {
        loadImg(context, url, imageView, getOptions(R.drawable.ic_request_img_default, R.drawable.ic_request_img_default));
    }


    public static RequestOptions getDoctorHeaderOptions() {
        // Doctor avatars get a GlideCircleTransform built with 2 and the color #F2F2F2, and the
        // doctor default header is used as placeholder and error image.
        return getOptions(R.drawable.ic_doc_default_header, R.drawable.ic_doc_default_header)
                .transform(new GlideCircleTransform(2, Color.parseColor("#F2F2F2")));
    }

    public static void loadDoctorHeaderImg(Context context, String url, ImageView imageView) {
        loadImg(context, url, imageView, getDoctorHeaderOptions());
    }

    public static void loadHeaderImg(Context context, String url, ImageView imageView) {
        // This is the same circular transform as for doctors, but with the patient default head
        // image.
        loadImg(context, url, imageView, getOptions(R.drawable.ic_patients_default_head, R.drawable.ic_patients_default_head)
                .transform(new GlideCircleTransform(2, Color.parseColor("#F2F2F2"))));
    }

    public static void loadHeaderImg(Context context, String url, ImageView imageView, int res) {
        loadImg(context, url, imageView, getOptions(res, res)
                .transform(new GlideCircleTransform(2, Color.parseColor("#F2F2F2"))));
    }
}
