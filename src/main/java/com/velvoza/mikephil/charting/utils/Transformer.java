package com.velvoza.mikephil.charting.utils;

/**
 * Maps values to pixels and back for one y axis: the value box (x from the x axis's minimum over
 * its range, y likewise) fills the content rectangle at zoom 1, y growing upwards; zoom and pan
 * come from the {@link ViewPortHandler}.
 */
public class Transformer {

    protected final ViewPortHandler mViewPortHandler;

    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        // A zero range becomes 1 so the mappings never divide by zero. Values that all sit at the
        // minimum then map to the left or bottom edge.
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    /**
     * Turns (x, y) value pairs into pixel pairs in place.
     */
    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler h = mViewPortHandler;
        float width = h.contentWidth() * h.getScaleX();
        float height = h.contentHeight() * h.getScaleY();
        // An unpaired last element is left untouched. For example, with xMin 0, range 10, left 20,
        // width 100, scale 1 and pan 0, the value 5 becomes pixel 70.
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = h.contentLeft() + h.getTransX() + (pts[i] - mXMin) / mXRange * width;
            // The sign is subtracted because pixel y grows downwards while values grow upwards.
            pts[i + 1] = h.contentBottom() + h.getTransY() - (pts[i + 1] - mYMin) / mYRange * height;
        }
    }

    /**
     * The values shown at a pixel point.
     */
    public MPPointF getValuesByTouchPoint(float x, float y) {
        ViewPortHandler h = mViewPortHandler;
        float width = h.contentWidth() * h.getScaleX();
        float height = h.contentHeight() * h.getScaleY();
        // An empty content size returns the minimum instead of dividing by zero.
        float valueX = width == 0f ? mXMin : mXMin + (x - h.contentLeft() - h.getTransX()) / width * mXRange;
        float valueY = height == 0f ? mYMin : mYMin + (h.contentBottom() + h.getTransY() - y) / height * mYRange;
        return new MPPointF(valueX, valueY);
    }
}
