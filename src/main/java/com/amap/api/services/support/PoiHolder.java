/*
 * Holds a POI that POIFactory builds from the given point, a label that starts null, and an int
 * state that reset returns to zero.
 */
package com.amap.api.services.support;

import com.amap.bundle.datamodel.poi.POIFactory;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

public final class PoiHolder implements IGpsLayerItem {
    public int state = POI_STATE_NONE;
    public POI poi;
    public String label;
    
    private final static int POI_STATE_NONE = 0;

    
    public PoiHolder(GeoPoint poiPoint) {
        this.label = null;
        this.poi = null;
        this.poi = POIFactory.createPOI("", poiPoint);
        reset();
    }

    public final void reset() {
        this.state = POI_STATE_NONE;
    }
}
