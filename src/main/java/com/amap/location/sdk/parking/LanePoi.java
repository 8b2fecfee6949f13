/*
 * Holds one candidate lane exit point from the broadcast's Exits JSON. Empty or malformed
 * coordinate text leaves the field at 0, which isValid then rejects.
 */
package com.amap.location.sdk.parking;

import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.tools.common.TextUtils;

public class LanePoi {
    public String poiId;

    public double lat;

    public double lon;

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setLat(String latStr) {
        try {
            if (!TextUtils.isEmpty(latStr)) {
                lat = Double.parseDouble(latStr);
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    public void setLon(String lonStr) {
        try {
            if (!TextUtils.isEmpty(lonStr)) {
                lon = Double.parseDouble(lonStr);
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * A zero latitude or longitude means the coordinate was unset or unparsable. When
     * laneWithPoiId is on, an empty id also rejects the point.
     */
    public boolean isValid() {
        if (lat == 0 || lon == 0) {
            return false;
        }
        if (ParkConfig.laneWithPoiId && TextUtils.isEmpty(poiId)) {
            return false;
        }
        return true;
    }

    public String getPoiId() {
        return poiId;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
