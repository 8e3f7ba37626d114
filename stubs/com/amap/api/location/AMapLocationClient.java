// Stand-in for Amap's location SDK (com.amap.api.location): the location is the device's, Android's
// own last known location from LocationManager (the newest of its providers), reported on the main
// thread. Unless the option asks for one fix, later fixes of the providers are reported too.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.post(this::locate);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
        mLocationManager.removeUpdates(mUpdates);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void locate() {
        if (!mStarted) {
            return;
        }
        Location newest = null;
        try {
            for (String provider : mLocationManager.getAllProviders()) {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            }
            if (!mOption.isOnceLocation()) {
                for (String provider : mLocationManager.getProviders(true)) {
                    // Updates come every 2000 ms whatever interval the option asks for, unlike
                    // Amap's SDK, which uses the option's interval.
                    mLocationManager.requestLocationUpdates(provider, 2000L, 0f, mUpdates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            report(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
            return;
        }
        if (newest != null) {
            // The fix keeps Android's coordinates unconverted, whereas Amap's SDK reports GCJ-02
            // coordinates inside mainland China.
            report(new AMapLocation(newest));
        } else {
            report(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "未取得定位结果"));
        }
    }

    private void report(AMapLocation location) {
        if (mOption.isOnceLocation()) {
            stopLocation();
        }
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
    }
}
