/*
 * Draws one y axis, on the left or right of the content depending on its axis dependency.
 * getRequiredWidth and computeAxis both write the axis's mEntries: the first over the whole axis
 * range for measuring, the second over the y range now in view. The one called last decides which
 * labels and grid lines the render methods draw. The render methods convert entries to pixels
 * through the transformer, with values in the y slots of the point array. Limit lines are drawn
 * clipped to the content rectangle with their own paints.
 */
package com.velvoza.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.velvoza.mikephil.charting.components.LimitLine;
import com.velvoza.mikephil.charting.components.YAxis;
import com.velvoza.mikephil.charting.utils.Transformer;
import com.velvoza.mikephil.charting.utils.Utils;
import com.velvoza.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis: its line, horizontal grid lines, labels beside the content and limit lines.
 */
public class YAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final YAxis mYAxis;
    protected final Transformer mTrans;

    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLimitLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    private boolean drawsLabels() {
        return mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled();
    }

    /**
     * Width the labels take beside the content, measured over the whole axis range.
     */
    public float getRequiredWidth() {
        if (!drawsLabels()) {
            return 0f;
        }
        // Entries over the full axis range, so the width holds at any zoom; this replaces any
        // entries computed by computeAxis.
        mYAxis.computeEntries(mYAxis.mAxisMinimum, mYAxis.mAxisMaximum);
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        float width = 0f;
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            width = Math.max(width, mAxisLabelPaint.measureText(mYAxis.getFormattedLabel(i)));
        }
        // Widest label plus the x offset on both sides, e.g. 40 px text with an offset of 5 needs
        // 50 px.
        return width + mYAxis.getXOffset() * 2f;
    }

    /**
     * Computes the label entries for the y range now in view.
     */
    public void computeAxis() {
        // A pixel nearer the top maps to a larger value because y grows upwards, so min and max
        // put the range in order.
        float top = mTrans.getValuesByTouchPoint(0f, mViewPortHandler.contentTop()).y;
        float bottom = mTrans.getValuesByTouchPoint(0f, mViewPortHandler.contentBottom()).y;
        mYAxis.computeEntries(Math.min(top, bottom), Math.max(top, bottom));
    }

    private float[] entryPixels() {
        // Entry i becomes the pair (0, value), and after conversion its pixel y sits at index
        // 2i+1.
        float[] pts = new float[mYAxis.mEntries.length * 2];
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            pts[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    private boolean isLeft() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    public void renderAxisLabels(Canvas c) {
        if (!drawsLabels()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        // A left axis draws right-aligned text ending x offset left of the content; a right axis
        // draws left-aligned text starting x offset right of it.
        mAxisLabelPaint.setTextAlign(isLeft() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = isLeft() ? mViewPortHandler.contentLeft() - mYAxis.getXOffset()
                : mViewPortHandler.contentRight() + mYAxis.getXOffset();
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        // Shifts the baseline so glyphs are centred on the entry's pixel y: ascent -15 and descent
        // 5 give 5, putting the text middle at the entry's y.
        float centre = -(fm.ascent + fm.descent) / 2f;
        float[] pts = entryPixels();
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, pts[i * 2 + 1] + centre, mAxisLabelPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        // The axis line runs along the content edge on the axis's side.
        float x = isLeft() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mYAxis.getGridColor());
        mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        float[] pts = entryPixels();
        // Starting at 1 reads only the y slots, one horizontal line per entry.
        for (int i = 1; i < pts.length; i += 2) {
            c.drawLine(mViewPortHandler.contentLeft(), pts[i], mViewPortHandler.contentRight(), pts[i], mGridPaint);
        }
    }

    /**
     * Draws each enabled limit line across the content at its value, and its label (if any) at its
     * label position: left or right end, above or below the line.
     */
    public void renderLimitLines(Canvas c) {
        if (mYAxis.getLimitLines().isEmpty()) {
            return;
        }
        // The clip keeps lines and labels of limits outside the view inside the content; restore
        // at the end undoes both the save and the clip.
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        float[] pt = new float[2];
        // One path is reused for the whole loop and reset for each line.
        Path path = new Path();
        for (LimitLine l : mYAxis.getLimitLines()) {
            if (!l.isEnabled()) {
                continue;
            }
            pt[0] = 0f;
            pt[1] = l.getLimit();
            // Only the y of the converted point is used; its x is ignored.
            mTrans.pointValuesToPixel(pt);
            float y = pt[1];
            path.reset();
            path.moveTo(mViewPortHandler.contentLeft(), y);
            path.lineTo(mViewPortHandler.contentRight(), y);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            c.drawPath(path, mLimitLinePaint);

            String label = l.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            mLimitLabelPaint.setStyle(l.getTextStyle());
            mLimitLabelPaint.setColor(l.getTextColor());
            mLimitLabelPaint.setTextSize(l.getTextSize());
            // Stroke width used by label styles that outline the text.
            mLimitLabelPaint.setStrokeWidth(0.5f);
            Paint.FontMetrics fm = mLimitLabelPaint.getFontMetrics();
            float half = l.getLineWidth() / 2f;
            LimitLine.LimitLabelPosition position = l.getLabelPosition();
            // Any position other than LEFT_TOP or LEFT_BOTTOM draws at the right end, and any
            // other than LEFT_TOP or RIGHT_TOP draws below the line.
            boolean left = position == LimitLine.LimitLabelPosition.LEFT_TOP
                    || position == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean top = position == LimitLine.LimitLabelPosition.LEFT_TOP
                    || position == LimitLine.LimitLabelPosition.RIGHT_TOP;
            mLimitLabelPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = left ? mViewPortHandler.contentLeft() + l.getXOffset()
                    : mViewPortHandler.contentRight() - l.getXOffset();
            // Above the line, glyph bottoms sit y offset clear of its upper edge: y 100, width 2,
            // offset 4 and descent 3 give baseline 92. Below it, subtracting the negative ascent
            // puts glyph tops y offset under the lower edge.
            float baseline = top ? y - half - l.getYOffset() - fm.descent
                    : y + half + l.getYOffset() - fm.ascent;
            c.drawText(label, x, baseline, mLimitLabelPaint);
        }
        c.restore();
    }
}
