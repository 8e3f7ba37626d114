package com.velvoza.mikephil.charting.components;

import android.graphics.Color;

import com.velvoza.mikephil.charting.utils.Utils;

/**
 * What every part of the chart has: on or off, text size and colour, and offsets. Sizes are given
 * in dp and kept in pixels.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    /**
     * Defaults are converted once, at construction. Setters take dp and getters return pixels, so
     * feeding a getter's value back into a setter converts it twice.
     */
    protected float mXOffset = Utils.convertDpToPixel(5f);
    protected float mYOffset = Utils.convertDpToPixel(5f);
    protected float mTextSize = Utils.convertDpToPixel(10f);
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setXOffset(float xOffset) {
        mXOffset = Utils.convertDpToPixel(xOffset);
    }

    public float getXOffset() {
        return mXOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setTextSize(float size) {
        mTextSize = Utils.convertDpToPixel(size);
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
