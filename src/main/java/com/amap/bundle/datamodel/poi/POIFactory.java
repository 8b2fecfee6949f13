package com.amap.bundle.datamodel.poi;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Makes POI objects.
 */
public final class POIFactory {
    private POIFactory() {
    }

    public static POI createPOI() {
        return new PoiBean();
    }

    public static POI createPOI(String name, GeoPoint point) {
        POI poi = new PoiBean();
        poi.setName(name);
        poi.setPoint(point);
        return poi;
    }

    private static final class PoiBean implements POI {
        private static final long serialVersionUID = 1L;
        private String id = "";
        private String name = "";
        private String addr = "";
        private GeoPoint point;
        private final HashMap<String, Serializable> extra = new HashMap<>();

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getAddr() {
            return addr;
        }

        @Override
        public void setAddr(String addr) {
            this.addr = addr;
        }

        @Override
        public GeoPoint getPoint() {
            return point;
        }

        @Override
        public void setPoint(GeoPoint point) {
            this.point = point;
        }

        @Override
        public HashMap<String, Serializable> getPoiExtra() {
            return extra;
        }
    }
}
