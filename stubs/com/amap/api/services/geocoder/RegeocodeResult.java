// Stand-in for Amap's search SDK (com.amap.api.services): the answer to a reverse geocoding query.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeQuery mQuery;
    private final RegeocodeAddress mAddress;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        mQuery = query;
        mAddress = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return mQuery;
    }

    /** Null when no place lies within the query's radius. */
    public RegeocodeAddress getRegeocodeAddress() {
        return mAddress;
    }
}
