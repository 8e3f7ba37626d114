// Stand-in for Amap's search SDK (com.amap.api.services): one input tip, a place whose name holds
// the typed text.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;

public class Tip {

    private final PlaceBook.Place mPlace;

    public Tip(PlaceBook.Place place) {
        mPlace = place;
    }

    public String getName() {
        return mPlace.name;
    }

    /** The region, e.g. "北京市东城区". */
    public String getDistrict() {
        return mPlace.region();
    }

    public String getAddress() {
        return mPlace.address;
    }

    public LatLonPoint getPoint() {
        return new LatLonPoint(mPlace.latitude, mPlace.longitude);
    }
}
