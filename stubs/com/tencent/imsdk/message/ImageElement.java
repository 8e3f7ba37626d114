// Stand-in for Tencent IM's ImageElement: an image message element, with the local file it was
// sent from and the origin, large and thumbnail images the server keeps (no setters, as in the
// SDK: the server fills them).
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

public class ImageElement extends MessageBaseElement {
    public static final int IMAGE_TYPE_ORIGIN = 0;
    public static final int IMAGE_TYPE_THUMB = 1;
    public static final int IMAGE_TYPE_LARGE = 2;

    private String originImageFilePath;
    private int imageFormat;
    private String originImageUUID;
    private String originImageUrl;
    private int originImageFileSize;
    private int originImageWidth;
    private int originImageHeight;
    private String largeImageUUID;
    private String largeImageUrl;
    private int largeImageFileSize;
    private int largeImageWidth;
    private int largeImageHeight;
    private String thumbImageUUID;
    private String thumbImageUrl;
    private int thumbImageFileSize;
    private int thumbImageWidth;
    private int thumbImageHeight;

    public ImageElement() {
        super(3);
    }

    public String getOriginImageFilePath() {
        return originImageFilePath;
    }

    public void setOriginImageFilePath(String originImageFilePath) {
        this.originImageFilePath = originImageFilePath;
    }

    /** The server's images of this element that have a URL (origin, large, thumbnail); sizes and ids are not read. */
    public List<Image> getImages() {
        List<Image> images = new ArrayList<>();
        if (originImageUrl != null) {
            images.add(new Image(IMAGE_TYPE_ORIGIN, originImageUrl));
        }
        if (largeImageUrl != null) {
            images.add(new Image(IMAGE_TYPE_LARGE, largeImageUrl));
        }
        if (thumbImageUrl != null) {
            images.add(new Image(IMAGE_TYPE_THUMB, thumbImageUrl));
        }
        return images;
    }

    public static class Image {
        public final int type;
        public final String url;

        Image(int type, String url) {
            this.type = type;
            this.url = url;
        }
    }
}
