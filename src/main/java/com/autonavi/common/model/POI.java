package com.autonavi.common.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A point of interest: id, name, position, address, and extra values by key.
 */
public interface POI extends Serializable {
    String getId();

    void setId(String id);

    String getName();

    void setName(String name);

    String getAddr();

    void setAddr(String addr);

    GeoPoint getPoint();

    void setPoint(GeoPoint point);

    /** Extra values set by whoever made or passed the POI (e.g. "FromFavorite"). */
    HashMap<String, Serializable> getPoiExtra();
}
