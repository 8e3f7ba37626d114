// Stand-in for Amap's search servers (com.amap.api.services): the places they search are the
// small list in places.json beside this class (on the class path); searches match it by keyword,
// city and distance and answer on the main thread, as the SDK's asynchronous calls do.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceBook {

    public static final class Place {
        public String name;
        public String address;
        public String province;
        public String provinceCode;
        public String city;
        public String district;
        public String township;
        public double latitude;
        public double longitude;

        /** Province, city (when it differs from the province) and district, e.g. "北京市东城区". */
        public String region() {
            return province + (city.equals(province) ? "" : city) + district;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static List<Place> sPlaces;

    private PlaceBook() {
    }

    /** All places, read once from places.json; null if the file cannot be read. */
    public static synchronized List<Place> all() {
        if (sPlaces != null) {
            return sPlaces;
        }
        try (InputStream in = PlaceBook.class.getResourceAsStream("/com/amap/api/services/places.json")) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            List<Place> places = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Place p = new Place();
                p.name = o.getString("name");
                p.address = o.getString("address");
                p.province = o.getString("province");
                p.provinceCode = o.getString("provinceCode");
                p.city = o.getString("city");
                p.district = o.getString("district");
                p.township = o.getString("township");
                p.latitude = o.getDouble("lat");
                p.longitude = o.getDouble("lng");
                places.add(p);
            }
            sPlaces = Collections.unmodifiableList(places);
            return sPlaces;
        } catch (IOException | org.json.JSONException e) {
            return null;
        }
    }

    /** Distance in metres between two points on the earth (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double distance(Place p, LatLonPoint point) {
        return distance(p.latitude, p.longitude, point.getLatitude(), point.getLongitude());
    }

    /** An empty city takes any place; "北京" and "北京市" name the same city. */
    public static boolean inCity(Place p, String city) {
        return city == null || city.isEmpty() || p.city.startsWith(city) || city.startsWith(p.city);
    }

    /** An empty keyword takes any place; otherwise it must be part of the name, address or region. */
    public static boolean matches(Place p, String keyword) {
        return keyword == null || keyword.isEmpty() || p.name.contains(keyword)
                || p.address.contains(keyword) || p.region().contains(keyword);
    }

    /** The place nearest to a point within the radius (metres), or null. */
    public static Place nearest(List<Place> places, double latitude, double longitude, double radius) {
        Place best = null;
        double bestDistance = radius;
        for (Place p : places) {
            double d = distance(p.latitude, p.longitude, latitude, longitude);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Runs an answer on the main thread. */
    public static void answer(Runnable r) {
        MAIN.post(r);
    }
}
