package com.velvoza.mikephil.charting.utils;

/**
 * A mutable point in pixels or values, as the chart's parts pass them around.
 */
public class MPPointF {

    /**
     * The fields are public and mutable, so whoever holds a point can change it.
     */
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
