/*
 * An EditText that draws bold-looking text by switching its TextPaint to FILL_AND_STROKE and
 * giving the stroke a width. When the view is inflated with attributes, init reads an on/off flag
 * and a width, keeping the field defaults of false and 1.3 when they are absent, and applies them
 * through setTextBold(boolean, float). The context-only constructor skips init, so such a view
 * keeps the plain paint until setTextBold is called.
 */
package com.selsalor.jzgx.patients.common.widget.textBold;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.utils.DoubleUtils;

/**
 * @Description: 加粗字体 输入框
 */
public class BoldEditText extends AppCompatEditText {

    /**
     * These hold the XML values after init; later setTextBold calls change only the paint and
     * leave these fields as they were.
     */
    private boolean isBold = false;
    private float boldRate = 1.3F;

    public BoldEditText(Context context) {
        super(context);
    }

    public BoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BoldEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewTextStyleBold);
        isBold = typedArray.getBoolean(R.styleable.ViewTextStyleBold_custom_text_style_bold, isBold);
        boldRate = typedArray.getFloat(R.styleable.ViewTextStyleBold_custom_text_style_bold_rate, boldRate);
        // The TypedArray is recycled only after both values have been read into the fields, since
        // it cannot be read once recycled.
        typedArray.recycle();

        setTextBold(isBold, boldRate);
    }

    public void setTextBold(boolean isBold) {
        TextPaint tp = getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        if (isBold) {
            // This uses a fixed width of 1.3 and ignores the boldRate read from XML.
            tp.setStrokeWidth(1.3F);
        } else {
            tp.setStrokeWidth(0);
        }
    }

    // 负数的 rate 按 0 处理
    public void setTextBold(boolean isBold, float rate) {
        TextPaint tp = getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        if (isBold) {
            // Negative rates are clamped before use, so a rate of -0.5 gives a width of 0 and a
            // rate of 2 strokes each glyph 2 pixels wide.
            tp.setStrokeWidth(DoubleUtils.compareTo(rate, 0.0) < 0 ? 0f : rate);
        } else {
            tp.setStrokeWidth(0);
        }
    }
}
