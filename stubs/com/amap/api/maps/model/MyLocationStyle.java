// Stand-in for Amap's map SDK (com.amap.api.maps): how the map shows the device's location, an
// icon in a circle of the fix's accuracy.
package com.amap.api.maps.model;

import android.graphics.Color;

public class MyLocationStyle {

    private BitmapDescriptor mIcon;
    private int mStrokeColor = Color.argb(180, 3, 145, 255);
    private float mStrokeWidth = 1f;
    private int mRadiusFillColor = Color.argb(40, 3, 145, 255);

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return mIcon;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public int getRadiusFillColor() {
        return mRadiusFillColor;
    }
}
