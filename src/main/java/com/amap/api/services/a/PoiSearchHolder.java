/*
 * Builds a POI search object from a keyword and city query at construction time. If the search
 * constructor throws AMapException, the failure is dropped and poiSearch stays null, so users must
 * check it before searching.
 */
package com.amap.api.services.a;

import android.app.Application;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearch;

public final class PoiSearchHolder {
    public final PoiSearch poiSearch;

    public PoiSearchHolder(final Application application, final QueryConfig poiQueryConfig) {
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(application, poiQueryConfig.getQuery());
        } catch (AMapException ex) {}
        this.poiSearch = poiSearch;
    }

    public static final class QueryConfig {
        public final PoiSearch.Query query;

        public QueryConfig(final String query, final String cityCode) {
            // The middle argument is left empty; only the keyword and city code are given.
            this.query = new PoiSearch.Query(query, "", cityCode);
        }

        public final PoiSearch.Query getQuery() {
            return this.query;
        }
    }
}
