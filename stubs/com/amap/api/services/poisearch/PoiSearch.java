// Stand-in for Amap's search SDK (com.amap.api.services): place search against the place list of
// PlaceBook, by keyword (and category, matched the same way), city (when the query is limited to it) and, with a bound, within its
// radius, nearest first when the bound asks for it. Pages are numbered from 0.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * This stub never calls it, as it has no search by place id, which the SDK does offer.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String mQuery;
        private final String mCategory;
        private final String mCity;
        private boolean mCityLimit;
        private int mPageSize = 20;
        private int mPageNum;

        public Query(String query, String ctgr, String city) {
            mQuery = query;
            mCategory = ctgr;
            mCity = city;
        }

        public void setCityLimit(boolean limit) {
            mCityLimit = limit;
        }

        public void setPageSize(int size) {
            mPageSize = size;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRadius;
        private final boolean mDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            mCenter = center;
            mRadius = radiusInMeters;
            mDistanceSort = isDistanceSort;
        }
    }

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        // The query's page is read when the search is made, as a later setPageNum asks for another.
        int pageNum = mQuery.mPageNum;
        int pageSize = Math.max(1, mQuery.mPageSize);
        PlaceBook.answer(() -> {
            List<PlaceBook.Place> places = PlaceBook.all();
            if (mListener == null) {
                return;
            }
            if (places == null) {
                mListener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                return;
            }
            List<PlaceBook.Place> found = new ArrayList<>();
            for (PlaceBook.Place p : places) {
                // The category is matched as free text against name, address and region, while the
                // SDK filters by its own place types.
                if (!PlaceBook.matches(p, mQuery.mQuery) || !PlaceBook.matches(p, mQuery.mCategory)) {
                    continue;
                }
                if (mQuery.mCityLimit && !PlaceBook.inCity(p, mQuery.mCity)) {
                    continue;
                }
                if (mBound != null && PlaceBook.distance(p, mBound.mCenter) > mBound.mRadius) {
                    continue;
                }
                found.add(p);
            }
            if (mBound != null && mBound.mDistanceSort) {
                found.sort((a, b) -> Double.compare(PlaceBook.distance(a, mBound.mCenter), PlaceBook.distance(b, mBound.mCenter)));
            }
            ArrayList<PoiItem> page = new ArrayList<>();
            for (int i = pageNum * pageSize; i >= 0 && i < found.size() && i < (pageNum + 1) * pageSize; i++) {
                page.add(new PoiItem(found.get(i)));
            }
            int pageCount = (found.size() + pageSize - 1) / pageSize;
            mListener.onPoiSearched(new PoiResult(page, pageCount), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
