package com.autonavi.minimap.search;

/**
 * The detail view of a POI found by a search.
 */
public interface IPoiDetailView {
}
