// Stand-in for Amap's search SDK (com.amap.api.services): geocoding against the place list of
// PlaceBook. A name finds the places whose name, address or region holds it (in the query's city,
// if one is given); a point finds the nearest place within the query's radius.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /** Amap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";
    /** GPS (WGS-84) coordinates. */
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener mListener;

    /**
     * The context is ignored in this stub, while the SDK needs it to reach its servers.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PlaceBook.answer(() -> {
            List<PlaceBook.Place> places = PlaceBook.all();
            if (mListener == null) {
                return;
            }
            if (places == null) {
                mListener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                return;
            }
            LatLonPoint point = query.getPoint();
            // The query's coordinate type is ignored here, so a GPS point is matched as if it were
            // already in Amap's coordinates, which the SDK converts it to first.
            PlaceBook.Place place = PlaceBook.nearest(places, point.getLatitude(), point.getLongitude(), query.getRadius());
            mListener.onRegeocodeSearched(new RegeocodeResult(query, place == null ? null : new RegeocodeAddress(place)),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        PlaceBook.answer(() -> {
            List<PlaceBook.Place> places = PlaceBook.all();
            if (mListener == null) {
                return;
            }
            if (places == null) {
                mListener.onGeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                return;
            }
            List<GeocodeAddress> found = new ArrayList<>();
            String name = query.getLocationName();
            for (PlaceBook.Place p : places) {
                if (name != null && !name.isEmpty() && PlaceBook.matches(p, name) && PlaceBook.inCity(p, query.getCity())) {
                    found.add(new GeocodeAddress(new LatLonPoint(p.latitude, p.longitude)));
                }
            }
            mListener.onGeocodeSearched(new GeocodeResult(query, found), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
