package com.velvoza.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The chart's drawing area: its size, the content rectangle inside the axis labels and offsets,
 * and the zoom and pan of the content. Pan is kept so that the zoomed content always covers the
 * content rectangle, give or take the drag offset.
 */
public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;

    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX;
    private float mTransY;
    private float mMinScaleX = 1f;
    private float mMinScaleY = 1f;
    private float mDragOffsetX;
    private float mDragOffsetY;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    /**
     * Places the content rectangle the given pixel distances inside the chart's edges.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        // This must come after setChartDimens, because the right and bottom edges are derived from
        // the chart size.
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        limitTransAndScale();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    /**
     * Sets the smallest zoom of each axis and zooms the content out to exactly that, e.g. 2.5 on x
     * shows 1/2.5 of the x range at a time.
     */
    public void setMinimumScale(float scaleX, float scaleY) {
        // Scales below 1 are raised to 1, so the content is never smaller than its rectangle.
        mMinScaleX = Math.max(1f, scaleX);
        mMinScaleY = Math.max(1f, scaleY);
        mScaleX = mMinScaleX;
        mScaleY = mMinScaleY;
        limitTransAndScale();
    }

    /**
     * How far (in dp) the content may be dragged past its left and right ends.
     */
    public void setDragOffsetX(float dp) {
        mDragOffsetX = Utils.convertDpToPixel(dp);
        limitTransAndScale();
    }

    /**
     * Pans the content by the given pixels (positive moves it right and down).
     */
    public void translate(float dx, float dy) {
        mTransX += dx;
        mTransY += dy;
        limitTransAndScale();
    }

    /**
     * Zooms by the given factors about a pixel point, which keeps showing the same value.
     */
    public void zoom(float scaleX, float scaleY, float focusX, float focusY) {
        float newScaleX = Math.max(mMinScaleX, mScaleX * scaleX);
        float newScaleY = Math.max(mMinScaleY, mScaleY * scaleY);
        float fx = focusX - mContentRect.left;
        // fy is measured from the bottom, because the Transformer anchors y at contentBottom.
        float fy = focusY - mContentRect.bottom;
        // This keeps the focus pixel on the same value. For example, with pan 0, focus 50 and
        // scale going from 1 to 2, pan becomes -50, and value offset 50 maps to -50 + 100 = 50.
        mTransX = fx - (fx - mTransX) * newScaleX / mScaleX;
        mTransY = fy - (fy - mTransY) * newScaleY / mScaleY;
        mScaleX = newScaleX;
        mScaleY = newScaleY;
        limitTransAndScale();
    }

    public boolean isInBoundsX(float x) {
        // A 1 px margin lets points that round onto an edge count as inside.
        return x >= mContentRect.left - 1f && x <= mContentRect.right + 1f;
    }

    public boolean isInBoundsY(float y) {
        return y >= mContentRect.top - 1f && y <= mContentRect.bottom + 1f;
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    private void limitTransAndScale() {
        // The minimum scale is reapplied here because every change to the view funnels through
        // this method.
        mScaleX = Math.max(mScaleX, mMinScaleX);
        mScaleY = Math.max(mScaleY, mMinScaleY);
        // Zoomed content is width × (scale - 1) wider than the rectangle. For example, width 100
        // and scale 2 allow a pan from -100 to 0, widened by the drag offset.
        float minTransX = -mContentRect.width() * (mScaleX - 1f) - mDragOffsetX;
        mTransX = Math.max(minTransX, Math.min(mDragOffsetX, mTransX));
        // y is mirrored: a positive pan moves the content down and reveals its upper part. For
        // example, height 100 and scale 2 allow a pan from 0 to 100.
        float maxTransY = mContentRect.height() * (mScaleY - 1f) + mDragOffsetY;
        mTransY = Math.max(-mDragOffsetY, Math.min(maxTransY, mTransY));
    }
}
