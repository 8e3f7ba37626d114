/*
 * Gives TextView text a bold look by also stroking each glyph's outline with the view's own paint,
 * which works for any typeface, and takes that extra stroke away again.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * 给TextView中的文本 加粗
 */
public class TextViewUtils {
    /**
     * Extra stroke width in pixels added around each glyph to thicken it.
     */
    public static final float BOLD_STROKE_WIDTH = 1.3f;

    /**
     * 给指定的TextView设置加粗效果
     **/
    public static void setTextViewBold(TextView... views) {
        for (TextView textView : views) {
            final TextPaint tp = textView.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setStrokeWidth(BOLD_STROKE_WIDTH);
        }
    }

    /**
     * Sets the stroke width back to 0 while keeping the FILL_AND_STROKE style set by
     * setTextViewBold.
     */
    public static void cancelTextViewBold(TextView... views) {
        for (TextView textView : views) {
            final TextPaint tp = textView.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setStrokeWidth(0);
        }
    }
}
