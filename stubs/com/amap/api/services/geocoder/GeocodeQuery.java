// Stand-in for Amap's search SDK (com.amap.api.services): a geocoding query, a place name in a city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String mLocationName;
    private final String mCity;

    public GeocodeQuery(String locationName, String city) {
        mLocationName = locationName;
        mCity = city;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public String getCity() {
        return mCity;
    }
}
