package com.luck.picture.jzgx.entity;

/**
 * 一张选中的图片：path 是本地文件（内容Uri已复制到应用缓存），裁剪、压缩后的文件另记
 */
public class LocalMedia {

    private String path;
    private String cutPath;
    private String compressPath;
    private int width;
    private int height;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
