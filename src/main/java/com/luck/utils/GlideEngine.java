/*
 * Loads picture-selector images into ImageViews through Glide, using one shared instance handed
 * out by createGlideEngine.
 */
package com.luck.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.jzgx.engine.ImageEngine;

/**
 * 用 Glide 加载图片
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created when the class loads; the engine holds no per-call state, so one instance serves
     * every caller.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}
