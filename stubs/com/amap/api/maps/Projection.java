// Stand-in for Amap's map SDK (com.amap.api.maps): pixels of the map view and points on the map,
// for the camera at the time it is taken. The map is Web Mercator, 256 dp a world at zoom 0, the
// camera's target in the middle of the view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final double mWorld;
    private final double mCenterX;
    private final double mCenterY;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height, float density) {
        mWorld = 256d * density * Math.pow(2, camera.zoom);
        mCenterX = worldX(camera.target.longitude);
        mCenterY = worldY(camera.target.latitude);
        mWidth = width;
        mHeight = height;
    }

    private double worldX(double longitude) {
        return (longitude + 180d) / 360d * mWorld;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85d, Math.min(85d, latitude))));
        return (0.5d - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * mWorld;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(worldX(latLng.longitude) - mCenterX + mWidth / 2d),
                (int) Math.round(worldY(latLng.latitude) - mCenterY + mHeight / 2d));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - mWidth / 2d + mCenterX;
        double y = point.y - mHeight / 2d + mCenterY;
        double longitude = x / mWorld * 360d - 180d;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / mWorld))));
        return new LatLng(latitude, longitude);
    }

    /** Metres one pixel covers at a latitude. */
    double metersPerPixel(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * 6378137d / mWorld;
    }
}
