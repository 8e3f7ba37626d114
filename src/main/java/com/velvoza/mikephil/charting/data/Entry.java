/*
 * Immutable point whose x and y are fixed at construction and only read back.
 */
package com.velvoza.mikephil.charting.data;

/**
 * One point of a data set.
 */
public class Entry {

    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
