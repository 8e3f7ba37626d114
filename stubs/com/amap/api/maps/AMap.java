// Stand-in for Amap's map SDK (com.amap.api.maps): the map of a MapView, its camera, markers and
// location layer. The camera starts over Beijing at zoom 10; every camera change is reported to
// the camera listener, its end (onCameraChangeFinish) on the main thread afterwards.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    /** The location layer moves the camera to the first fix once, then only shows the location. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    /** The location layer only shows the location. */
    public static final int LOCATION_TYPE_SHOW = 0;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private final UiSettings mUiSettings = new UiSettings();
    final List<Marker> mMarkers = new ArrayList<>();
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private boolean mResumed;
    private boolean mLocationActive;
    private int mMyLocationType = LOCATION_TYPE_SHOW;
    MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    Location mMyLocation;
    private OnCameraChangeListener mCameraChangeListener;
    private OnMapLoadedListener mMapLoadedListener;

    AMap(MapView view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    /** Turns the location layer on (its source is activated while the view is resumed) or off. */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else if (mLocationActive) {
            mLocationActive = false;
            mLocationSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
        mMyLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
        invalidate();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mMapLoadedListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /**
     * The projection here ignores the camera's tilt and bearing, unlike Amap's, which maps pixels
     * through the rotated and tilted view.
     */
    public Projection getProjection() {
        return new Projection(mCamera, mView.getWidth(), mView.getHeight(), mView.getResources().getDisplayMetrics().density);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        moveCamera(update.apply(mCamera), true);
    }

    /** Redraws the map view. */
    public void invalidate() {
        mView.invalidate();
    }

    void moveCamera(CameraPosition position, boolean finished) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        mCamera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        invalidate();
        if (mCameraChangeListener != null) {
            mCameraChangeListener.onCameraChange(mCamera);
        }
        if (finished) {
            finishCameraChange();
        }
    }

    void finishCameraChange() {
        CameraPosition position = mCamera;
        mHandler.post(() -> {
            if (mCameraChangeListener != null) {
                mCameraChangeListener.onCameraChangeFinish(position);
            }
        });
    }

    void postMapLoaded() {
        mHandler.post(() -> {
            if (mMapLoadedListener != null) {
                mMapLoadedListener.onMapLoaded();
            }
        });
    }

    void restoreCamera(CameraPosition position) {
        mCamera = position;
    }

    void onResume() {
        mResumed = true;
        activateLocation();
    }

    /** The location source stops itself on pause; it is activated again on resume. */
    void onPause() {
        mResumed = false;
        mLocationActive = false;
    }

    void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        for (Marker marker : mMarkers) {
            marker.cancelAnimation();
        }
    }

    private void activateLocation() {
        if (!mMyLocationEnabled || !mResumed || mLocationSource == null || mLocationActive) {
            return;
        }
        mLocationActive = true;
        boolean[] first = {true};
        mLocationSource.activate(location -> {
            mMyLocation = location;
            if (first[0] && mMyLocationType == LOCATION_TYPE_LOCATE) {
                moveCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),
                        mCamera.zoom, mCamera.tilt, mCamera.bearing), true);
            }
            first[0] = false;
            invalidate();
        });
    }
}
