// Stand-in for Amap's map SDK (com.amap.api.maps): what a new marker looks like.
package com.amap.api.maps.model;

public class MarkerOptions {

    LatLng mPosition;
    float mAnchorU = 0.5f;
    float mAnchorV = 1f;
    BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    /** Which point of the icon sits on the marker's position: (0.5, 1) is the middle of its bottom. */
    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }
}
