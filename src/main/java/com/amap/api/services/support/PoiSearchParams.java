/*
 * Immutable pairing of a PoiSearch query and search bound so both can be passed as one value;
 * neither field is checked for null.
 */
package com.amap.api.services.support;

import com.amap.api.services.poisearch.PoiSearch;

public final class PoiSearchParams {
    public final PoiSearch.Query query;
    public final PoiSearch.SearchBound searchBound;
    
    public PoiSearchParams(PoiSearch.Query query, PoiSearch.SearchBound searchBound) {
        this.query = query;
        this.searchBound = searchBound;
    }
}
