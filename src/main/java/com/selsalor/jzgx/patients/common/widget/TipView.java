/*
 * Draws an unread-count badge. setText turns a count into the shown text and the visibility,
 * onMeasure sizes the view from that text, and onDraw fills a rounded shape with the text centred
 * in it. The view stays gone until setText gets a positive count.
 */
package com.selsalor.jzgx.patients.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A red badge with a count in white (99+ above 99); a count of 0 or less hides it.
 */
public class TipView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String text = "";

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xFFFF3A3A);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        setVisibility(GONE);
    }

    public void setText(int count) {
        if (count <= 0) {
            text = "";
            setVisibility(GONE);
        } else {
            text = count > 99 ? "99+" : String.valueOf(count);
            setVisibility(VISIBLE);
        }
        // The measured width follows the length of the text, so a new layout is needed as well as
        // a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        // The padding is added once to the height, and the text is centred in it when drawn; the
        // width below adds the padding on each side.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + padding;
        // A single digit sits in a circle; longer counts stretch it into a pill.
        int width = Math.max(height, (int) Math.ceil(textPaint.measureText(text)) + 2 * padding);
        // resolveSize keeps the wanted size unless the parent's spec caps or fixes it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // A radius of half the height makes the short ends semicircles, so a badge as wide as it
        // is tall is a circle.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Places the baseline so the middle of ascent and descent sits on the centre: with ascent
        // -10, descent 3 and height 20, the baseline is 10 + 3.5 = 13.5.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
