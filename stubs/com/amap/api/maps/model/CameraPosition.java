// Stand-in for Amap's map SDK (com.amap.api.maps): where the map looks, the point in the middle of
// the view and the zoom level (tilt and bearing are kept; this map draws straight from above).
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
