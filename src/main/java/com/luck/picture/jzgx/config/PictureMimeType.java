package com.luck.picture.jzgx.config;

public final class PictureMimeType {

    /**
     * 只选图片
     */
    public static int ofImage() {
        return 1;
    }

    /**
     * 网络图片
     */
    public static boolean isHasHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
