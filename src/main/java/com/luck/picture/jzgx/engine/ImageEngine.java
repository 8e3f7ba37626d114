package com.luck.picture.jzgx.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * 加载图片（本地路径或网址）
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
