// Stand-in for Amap's location SDK (com.amap.api.location): a fix, or the reason there is none
// (error code other than 0). The city is the one of the nearest place in the search stand-in's
// place list, within 50 km.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.PlaceBook;

import java.util.List;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No fix is known yet. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    /** The app may not read the location. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int mErrorCode = LOCATION_SUCCESS;
    private String mErrorInfo = "success";
    private String mCity = "";

    public AMapLocation(Location fix) {
        // Android's fix is kept as it is. Amap reports GCJ-02 coordinates in China.
        super(fix);
        List<PlaceBook.Place> places = PlaceBook.all();
        PlaceBook.Place near = places == null ? null : PlaceBook.nearest(places, fix.getLatitude(), fix.getLongitude(), 50000);
        if (near != null) {
            mCity = near.city;
        }
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getCity() {
        return mCity;
    }
}
