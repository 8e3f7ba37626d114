/*
 * A Glide transformation that rounds the chosen corners of an image.
 */
package com.selsalor.jzgx.patients.common.utils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 圆角（半径为像素），CornerType 选择哪些角
 */
public class GlideRoundTransform extends RoundedCornersTransformation {

    public GlideRoundTransform(float radiusPx, CornerType cornerType) {
        // The radius is rounded to whole pixels (7.5 becomes 8), with a margin of 0.
        super(Math.round(radiusPx), 0, cornerType);
    }
}
