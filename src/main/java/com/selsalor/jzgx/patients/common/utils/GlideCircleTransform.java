/*
 * Crops an image to a circle with a border, passing its pixel width and colour to the library
 * transformation.
 */
package com.selsalor.jzgx.patients.common.utils;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * 圆形裁剪，带边框（宽度为像素）
 */
public class GlideCircleTransform extends CropCircleWithBorderTransformation {

    public GlideCircleTransform(int borderWidthPx, int borderColor) {
        super(borderWidthPx, borderColor);
    }
}
