// Stand-in for Amap's search SDK (com.amap.api.services): the address of a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceBook;

public class RegeocodeAddress {

    private final PlaceBook.Place mPlace;

    public RegeocodeAddress(PlaceBook.Place place) {
        mPlace = place;
    }

    public String getProvince() {
        return mPlace.province;
    }

    public String getCity() {
        return mPlace.city;
    }

    public String getDistrict() {
        return mPlace.district;
    }

    public String getTownship() {
        return mPlace.township;
    }

    /** Region, township and the nearest place's name, e.g. "北京市东城区东华门街道故宫博物院". */
    public String getFormatAddress() {
        return mPlace.region() + mPlace.township + mPlace.name;
    }
}
