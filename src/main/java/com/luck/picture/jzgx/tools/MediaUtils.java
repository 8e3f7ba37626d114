/*
 * Reads an image's pixel size from its file header without decoding the pixels.
 */
package com.luck.picture.jzgx.tools;

import android.graphics.BitmapFactory;

public class MediaUtils {

    /**
     * 本地图片的宽高（只读文件头），读不出时为 0
     *
     * @return [宽, 高]
     */
    public static int[] getImageSizeForUrl(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile allocates no bitmap and only fills the out fields.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // On a decoding error the out fields are -1; Math.max turns that into 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
