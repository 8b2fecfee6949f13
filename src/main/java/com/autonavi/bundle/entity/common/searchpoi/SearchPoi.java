package com.autonavi.bundle.entity.common.searchpoi;

import com.autonavi.common.model.POI;

/**
 * A POI as the search results hand it to their views.
 */
public interface SearchPoi extends POI {
}
