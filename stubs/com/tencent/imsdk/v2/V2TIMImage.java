// Stand-in for Tencent IM's V2TIMImage: one of the server's sizes of an image element.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.ImageElement;

/**
 * Only type and URL are here; Tencent IM's V2TIMImage also gives UUID, size, width and height.
 */
public class V2TIMImage {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = ImageElement.IMAGE_TYPE_ORIGIN;
    public static final int V2TIM_IMAGE_TYPE_THUMB = ImageElement.IMAGE_TYPE_THUMB;
    public static final int V2TIM_IMAGE_TYPE_LARGE = ImageElement.IMAGE_TYPE_LARGE;

    private final ImageElement.Image image;

    V2TIMImage(ImageElement.Image image) {
        this.image = image;
    }

    public int getType() {
        return image.type;
    }

    public String getUrl() {
        return image.url;
    }
}
