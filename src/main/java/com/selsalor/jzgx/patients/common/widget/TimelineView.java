package com.selsalor.jzgx.patients.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One row's piece of a vertical timeline: a marker near the top, centred across the view, with
 * the line coming down to it from the row above and going on from it to the row below. The first
 * row has no line above, the last none below.
 */
public class TimelineView extends View {

    /**
     * These values are passed to initLine, usually from getTimeLineViewType.
     */
    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;
    private int markerSize;
    private int markerPaddingTop;
    private int lineType = NORMAL;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The default marker is 15 dp, for example 45 px at density 3. setMarkerSize overrides it
        // in pixels.
        markerSize = Math.round(15 * density);
        linePaint.setColor(0xFFDCDCDC);
        // The line is 1 dp wide in light gray.
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /**
     * The line type of the row at position in a list of total rows.
     */
    public static int getTimeLineViewType(int position, int total) {
        // A single row gets ONLYONE, which draws the marker without any line. A total of 0 falls
        // through to START.
        if (total == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return START;
        } else if (position == total - 1) {
            return END;
        }
        return NORMAL;
    }

    public void initLine(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
        invalidate();
    }

    public void setMarkerPaddingTop(int markerPaddingTop) {
        this.markerPaddingTop = markerPaddingTop;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        // markerPaddingTop defaults to 0, which puts the marker at the top of the row.
        int markerTop = markerPaddingTop;
        int markerBottom = markerTop + markerSize;
        // The upper segment runs from the row's top to the marker's top, meeting the lower segment
        // of the row above.
        if (lineType == NORMAL || lineType == END) {
            canvas.drawLine(centerX, 0, centerX, markerTop, linePaint);
        }
        if (lineType == NORMAL || lineType == START) {
            // The lower segment runs from below the marker to the row's bottom, so it joins the
            // next row's upper segment.
            canvas.drawLine(centerX, markerBottom, centerX, getHeight(), linePaint);
        }
        // Without a marker, the lines still leave a gap of markerSize.
        if (marker != null) {
            // The marker is centred. For example, a width of 60 and a size of 15 give a left of
            // 22.5, rounded to 23, with bounds from 23 to 38.
            int left = Math.round(centerX - markerSize / 2f);
            marker.setBounds(left, markerTop, left + markerSize, markerBottom);
            marker.draw(canvas);
        }
    }
}
