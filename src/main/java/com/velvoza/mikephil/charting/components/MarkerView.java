package com.velvoza.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.velvoza.mikephil.charting.charts.Chart;
import com.velvoza.mikephil.charting.data.Entry;
import com.velvoza.mikephil.charting.highlight.Highlight;
import com.velvoza.mikephil.charting.utils.MPPointF;

/**
 * A view drawn by the chart at the highlighted entry, built from a layout. Subclasses fill it in
 * {@link #refreshContent(Entry, Highlight)} and place it with
 * {@link #getOffsetForDrawingAtPoint(float, float)}; it is drawn at the entry's pixel plus that
 * offset.
 */
public class MarkerView extends RelativeLayout {

    /**
     * The default placement returns this same instance, so changing its x or y moves every later
     * drawing.
     */
    private final MPPointF mOffset = new MPPointF();
    private Chart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        // Measured and laid out at once so the view has a size before the first draw.
        measureAndLayout();
    }

    public MPPointF getOffset() {
        return mOffset;
    }

    public void setChartView(Chart chart) {
        mChart = chart;
    }

    public Chart getChartView() {
        return mChart;
    }

    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return getOffset();
    }

    /**
     * Called before each drawing for the entry it is drawn at; lays the view out again for its
     * new content.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        // Overrides should fill their views before calling this, so the new content is what gets
        // measured.
        measureAndLayout();
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Save and restore keep the translation from reaching whatever the chart draws next.
        int save = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private void measureAndLayout() {
        // UNSPECIFIED sets no limit, so the view takes the size its content asks for.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
