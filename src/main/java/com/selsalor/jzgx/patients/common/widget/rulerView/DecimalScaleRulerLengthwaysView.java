package com.selsalor.jzgx.patients.common.widget.rulerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * A vertical ruler to pick a value by dragging it: the value at the marker across the middle is
 * the picked one, larger values lie above. Values are counted in tenths: spanValue tenths between
 * two ticks, a middle tick every 5 and a long tick with its value every 10. After a drag or fling
 * the ruler settles on the nearest tick.
 */
public class DecimalScaleRulerLengthwaysView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private int itemSpacing = DrawUtil.dip2px(10);
    private int maxLineLength = DrawUtil.dip2px(34);
    private int middleLineLength = DrawUtil.dip2px(24);
    private int minLineLength = DrawUtil.dip2px(14);
    private int textMargin = DrawUtil.dip2px(9);

    private float minValue;
    private int spanValue = 1;
    private int totalTicks;
    /**
     * How far the ruler is moved, in px: tick n is at the marker when offset is n item spacings.
     */
    private float offset;
    private float lastY;
    private int lastTick = -1;
    private OnValueChangeListener valueChangeListener;

    public DecimalScaleRulerLengthwaysView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerLengthwaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint.setColor(0xFFC1C1C1);
        linePaint.setStrokeWidth(DrawUtil.dip2px(1));
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(DrawUtil.dip2px(12));
        markerPaint.setColor(0xFF4A8EF4);
        markerPaint.setStrokeWidth(DrawUtil.dip2px(3));
    }

    /**
     * Sizes in px: the space between ticks, the lengths of the long, middle and short ticks, the
     * space between a long tick and its value, and the values' text size.
     */
    public void setParam(int itemSpacing, int maxLineLength, int middleLineLength, int minLineLength, int textMargin, int textSize) {
        this.itemSpacing = itemSpacing;
        this.maxLineLength = maxLineLength;
        this.middleLineLength = middleLineLength;
        this.minLineLength = minLineLength;
        this.textMargin = textMargin;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * @param spanValue tenths between two ticks (10: one tick per unit)
     */
    public void initViewParam(float defaultValue, float minValue, float maxValue, int spanValue) {
        this.minValue = minValue;
        this.spanValue = spanValue;
        // Ticks past minValue. Example: min 30, max 130, spanValue 5 gives 100 * 10 / 5 = 200
        // ticks, so values 30.0 to 130.0 in steps of 0.5.
        totalTicks = Math.round((maxValue - minValue) * 10 / spanValue);
        // Stops a running fling or snap so it can't move the ruler away from the new default.
        scroller.forceFinished(true);
        // The default is rounded to a tick, clamped to the scale, then turned into px. Example:
        // default 36.5, min 30, spanValue 5 is tick 13, which is offset 130 px at 10 px spacing.
        offset = Math.max(0, Math.min(totalTicks, Math.round((defaultValue - minValue) * 10 / spanValue))) * itemSpacing;
        // Marks the start tick as already reported, so the listener first fires on a real change.
        lastTick = Math.round(offset / itemSpacing);
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    private float valueOf(int tick) {
        // Example: tick 13, spanValue 5, min 30 gives 30 + 6.5 = 36.5.
        return minValue + tick * spanValue / 10f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down brings the larger values above down to the marker.
                moveTo(offset + event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Px per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                // A new tracker is obtained on the next touch.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // A downward fling raises offset, as a drag does. The fling stays within 0 and
                    // the last tick.
                    scroller.fling(0, Math.round(offset), 0, Math.round(velocity), 0, 0, 0, totalTicks * itemSpacing);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                // A fling or snap always ends with settle. Settle does nothing when the ruler is
                // already on a tick, which ends the loop.
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void settle() {
        // Nearest tick in px. Example: offset 137 at 10 px spacing snaps to 140.
        int target = Math.round(offset / itemSpacing) * itemSpacing;
        if (target != Math.round(offset)) {
            scroller.startScroll(0, Math.round(offset), 0, target - Math.round(offset), 200);
            postInvalidateOnAnimation();
        }
    }

    private void moveTo(float newOffset) {
        // Clamped to the scale. The listener hears each new tick during the drag, not only after
        // settling.
        offset = Math.max(0, Math.min(totalTicks * itemSpacing, newOffset));
        int tick = Math.round(offset / itemSpacing);
        if (tick != lastTick) {
            lastTick = tick;
            if (valueChangeListener != null) {
                valueChangeListener.onValueChange(valueOf(tick));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        int left = getPaddingLeft();
        // Only the ticks that fall inside the view are drawn.
        int first = Math.max(0, (int) Math.floor((offset - centerY) / itemSpacing));
        // Example: height 300, offset 130, spacing 10 draws ticks 0 to 28, because -2 is clamped
        // to 0.
        int last = Math.min(totalTicks, (int) Math.ceil((offset + centerY) / itemSpacing));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = first; i <= last; i++) {
            // Higher ticks are drawn higher, and the tick at offset lands on centerY.
            float y = centerY - (i * itemSpacing - offset);
            int length = i % 10 == 0 ? maxLineLength : i % 5 == 0 ? middleLineLength : minLineLength;
            canvas.drawLine(left, y, left + length, y, linePaint);
            if (i % 10 == 0) {
                float value = valueOf(i);
                // Whole values print without a fraction: 40, not 40.0.
                String text = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
                // Shifts the baseline so the text is centred vertically on its tick.
                canvas.drawText(text, left + maxLineLength + textMargin, y - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
        // Drawn last so the marker lies over the ticks.
        canvas.drawLine(left, centerY, left + maxLineLength, centerY, markerPaint);
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
