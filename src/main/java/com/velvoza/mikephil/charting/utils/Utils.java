package com.velvoza.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Unit conversion and text drawing shared by the chart's renderers.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * dp to pixels at the display's density.
     */
    public static float convertDpToPixel(float dp) {
        // This uses the system display density, not the density of any particular context.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Height of one line of text in the paint's font.
     */
    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this is the full height from the top of the glyphs to the bottom
        // of the descenders.
        return fm.descent - fm.ascent;
    }

    /**
     * Draws one line of text so that (x, y) sits at the anchor of its box: (0, 0) is the top left
     * corner, (0.5, 0) the middle of the top edge, (1, 1) the bottom right corner. A non-zero angle
     * turns the text about (x, y).
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        Paint.Align align = paint.getTextAlign();
        // Alignment is forced to LEFT because drawX is computed as the left edge. It is put back
        // at the end because the caller's paint is shared.
        paint.setTextAlign(Paint.Align.LEFT);
        float drawX = x - paint.measureText(text) * anchor.x;
        // With anchor y 0 and ascent -30, the baseline falls 30 px below y, so the text's top
        // touches y.
        float drawY = y - (fm.descent - fm.ascent) * anchor.y - fm.ascent;
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, drawX, drawY, paint);
            c.restore();
        } else {
            c.drawText(text, drawX, drawY, paint);
        }
        paint.setTextAlign(align);
    }
}
