/*
 * Draws the x axis from the axis settings and the current view. computeAxis turns the left and
 * right content edges back into x values through the transformer and has the axis fill mEntries
 * for that range. renderAxisLabels and renderGridLines then map those entries to pixels, so
 * computeAxis must run again whenever zoom or pan changes. The label paint is shared by the height
 * measurement and the label drawing, and each render call sets the paint fields it uses before
 * drawing.
 */
package com.velvoza.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velvoza.mikephil.charting.components.XAxis;
import com.velvoza.mikephil.charting.utils.MPPointF;
import com.velvoza.mikephil.charting.utils.Transformer;
import com.velvoza.mikephil.charting.utils.Utils;
import com.velvoza.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x axis: its line, its vertical grid lines and its labels, one at each of the axis's
 * entries in view, read through its value formatter.
 */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;

    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Height the labels take beside the content.
     */
    public float getRequiredHeight() {
        // A disabled axis or hidden labels reserve no height.
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        // Label text height plus the gap between content and labels; the text size is set first
        // because the font metrics depend on it.
        return Utils.getLineHeight(mAxisLabelPaint) + mXAxis.getYOffset();
    }

    /**
     * Computes the label entries for the x range now in view.
     */
    public void computeAxis() {
        float left = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), 0f).x;
        float right = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), 0f).x;
        // min and max keep the range ascending whichever way the transform maps pixels to values.
        mXAxis.computeEntries(Math.min(left, right), Math.max(left, right));
    }

    private float[] entryPixels() {
        // Packs each entry as an (x, 0) pair and converts them in place, leaving the pixel x of
        // entry i at index 2i; the y slots are not read.
        float[] pts = new float[mXAxis.mEntries.length * 2];
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            pts[i * 2] = mXAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        // Bottom labels hang below the content bottom; any other position places them above the
        // content top, each by the axis y offset.
        float y = bottom ? mViewPortHandler.contentBottom() + mXAxis.getYOffset()
                : mViewPortHandler.contentTop() - mXAxis.getYOffset();
        // Anchor (0.5, 0) centres the label with its top at y; (0.5, 1) centres it with its bottom
        // at y.
        MPPointF anchor = new MPPointF(0.5f, bottom ? 0f : 1f);
        float[] pts = entryPixels();
        int count = mXAxis.mEntries.length;
        for (int i = 0; i < count; i++) {
            String label = mXAxis.getFormattedLabel(i);
            float x = pts[i * 2];
            if (mXAxis.isAvoidFirstLastClippingEnabled() && label != null) {
                // Keeps the first label's left edge and the last label's right edge inside the
                // content: a 30 px label at x 10 with content left 20 has half 15 and moves to 35,
                // spanning 20 to 50.
                float half = mAxisLabelPaint.measureText(label) / 2f;
                if (i == 0) {
                    x = Math.max(x, mViewPortHandler.contentLeft() + half);
                } else if (i == count - 1) {
                    x = Math.min(x, mViewPortHandler.contentRight() - half);
                }
            }
            drawLabel(c, label, x, y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // Null or empty labels are skipped before any measuring or drawing.
        if (formattedLabel == null || formattedLabel.isEmpty()) {
            return;
        }
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        float[] pts = entryPixels();
        for (int i = 0; i < pts.length; i += 2) {
            // One vertical line per entry from content top to bottom, reading the x slots only.
            c.drawLine(pts[i], mViewPortHandler.contentTop(), pts[i], mViewPortHandler.contentBottom(), mGridPaint);
        }
    }
}
