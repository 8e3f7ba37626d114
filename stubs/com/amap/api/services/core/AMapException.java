// Stand-in for Amap's search SDK (com.amap.api.services): its result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** Result code of a search that was answered. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** Result code of a search that could not be run (the place list is unreadable). */
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;

    public AMapException(String message) {
        super(message);
    }
}
