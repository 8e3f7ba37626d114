/*
 * A CharacterStyle span that gives only its range of text a heavier look. Each time the span
 * updates the draw state, it sets the paint to fill-and-stroke with a 1.3 stroke width.
 */
package com.selsalor.jzgx.patients.common.widget.textBold;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 可以放在spannablestring中，对某个TextView进行局部加粗。
 * 加粗动作是绘制的时候才会加粗的，只是TextView属性没被改变。
 */

public class FakeBoldSpan extends CharacterStyle {
    @Override
    public void updateDrawState(final TextPaint tp) {
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(1.3F);
    }
}
