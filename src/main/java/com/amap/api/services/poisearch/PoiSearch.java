package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * Stand-in for the POI search of the search service, whose server can't be had here: it keeps the
 * query and bound it is given, and each search fails with AMapException.CODE_SERVICE_UNAVAILABLE,
 * which the callers already handle as a failed search.
 */
public class PoiSearch {
    private final Context context;
    private Query query;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public PoiResult searchPOI() throws AMapException {
        throw new AMapException("poi search service unavailable", AMapException.CODE_SERVICE_UNAVAILABLE);
    }

    /** The keywords, category and city of a search, with the page wanted. */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private String extensions = "base";

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** "base" or "all" (with the extension facts of each POI). */
        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }
    }

    /** A circle around a centre (radius in metres) that the results must lie in. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = distanceSort;
        }
    }

    /** Receives the answers of an asynchronous search (code 1000 is success). */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
