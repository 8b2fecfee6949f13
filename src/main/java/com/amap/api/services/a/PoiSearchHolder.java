package com.amap.api.services.a;

import android.app.Application;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearch;

public final class PoiSearchHolder {
    public final PoiSearch a;

    /**
     * Construction failure leaves the search null, so callers must check it.
     */
    public PoiSearchHolder(final Application application, final a poiQueryConfig) {
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(application, poiQueryConfig.a());
        } catch (AMapException ex) {}
        this.a = poiSearch;
    }

    public static final class a {
        public final PoiSearch.Query a;

        public a(final String query, final String cityCode) {
            // Empty second argument leaves the category unrestricted.
            this.a = new PoiSearch.Query(query, "", cityCode);
        }

        public final PoiSearch.Query a() {
            return this.a;
        }
    }
}
