/*
 * Keeps a value and label fixed at construction, plus drawing settings that can change and are
 * read back through getters: line width, line colour, label paint style, an optional dash effect
 * and the label's placement.
 */
package com.velvoza.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * A horizontal line across the content at a y value, with an optional label beside it.
 */
public class LimitLine extends ComponentBase {

    /**
     * Four label placements; a new line starts at RIGHT_TOP.
     */
    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float mLimit;
    private final String mLabel;
    /**
     * Kept in pixels, not converted from dp as ComponentBase sizes are; the default is 2.
     */
    protected float mLineWidth = 2f;
    private int mLineColor = Color.rgb(237, 91, 91);
    private Paint.Style mTextStyle = Paint.Style.FILL_AND_STROKE;
    /**
     * Null means a solid line; enableDashedLine sets it and disableDashedLine clears it.
     */
    private DashPathEffect mDashPathEffect;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        // The label defaults to an empty string, so a line built here never has a null label.
        this(limit, "");
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * Line width in pixels, kept between 0.2 and 12.
     */
    public void setLineWidth(float width) {
        // Clamps at both ends: 0.1 becomes 0.2 and 20 becomes 12.
        mLineWidth = Math.max(0.2f, Math.min(12f, width));
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    /**
     * Draws the line in dashes of the given length and gap (pixels), the pattern shifted by phase.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // The interval array holds one dash and one gap, and the pattern repeats.
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void setTextStyle(Paint.Style style) {
        mTextStyle = style;
    }

    public Paint.Style getTextStyle() {
        return mTextStyle;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        mLabelPosition = position;
    }

    public LimitLabelPosition getLabelPosition() {
        return mLabelPosition;
    }
}
