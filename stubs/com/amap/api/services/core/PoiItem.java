// Stand-in for Amap's search SDK (com.amap.api.services): one place found by a search.
package com.amap.api.services.core;

public class PoiItem {

    private final PlaceBook.Place mPlace;

    public PoiItem(PlaceBook.Place place) {
        mPlace = place;
    }

    public String getTitle() {
        return mPlace.name;
    }

    /** The street address. */
    public String getSnippet() {
        return mPlace.address;
    }

    public String getProvinceName() {
        return mPlace.province;
    }

    public String getProvinceCode() {
        return mPlace.provinceCode;
    }

    public String getCityName() {
        return mPlace.city;
    }

    /** The district. */
    public String getAdName() {
        return mPlace.district;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(mPlace.latitude, mPlace.longitude);
    }
}
