/*
 * Wraps a location fix with device status flags, a creation timestamp and a flag for whether it
 * carries road-matching data, and turns it into JSON. Both constructors copy the source through
 * the superclass, then, when ServerTimeSync reports the local clock ahead, keep the raw UTC time
 * and shift this copy's time. The network, permission and location-switch flags default to false
 * and are meant to be set through the setters before toJsonString or toOriginalJsonString is
 * called. toJsonString adds the matching fields only for a wrapper marked as matched, while
 * toOriginalJsonString emits raw coordinates and accuracy fields instead.
 */
package com.cynetia.solution.service.interfaces.attribute;

import com.amap.api.services.support.ServerTimeSync;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;
import com.autonavi.common.model.GeoPoint;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：扩展的定位包装类，添加了是否能定位，是否有网络连接，定位开关是否打开等字段
 */
public class CynetiaLocation extends LocationMatch {
    // 是否有网络连接
    private boolean hasNetworkConnectivity;
    // 本应用是否有定位权限
    private boolean appCanLocation;
    // 定位开关是否打开
    private boolean locationOn;
    // 定位数据的更新时间
    private long updateTime;
    // 是否是纠偏后的定位数据
    private boolean isMatch;
    //系统授时前原始Utc时间
    private long originTimestamp;

    /**
     * Reads position and motion values from the argument but the status flags, updateTime and
     * originTimestamp from this instance; toJsonString passes this, so both come from the same
     * object. A null argument gives null.
     */
    private String getLocationJson(CynetiaLocation location) {
        if (location == null) {
            return null;
        }
        JSONObject obj = new JSONObject();
        // The GeoPoint built from longitude and latitude supplies the x and y values and the
        // latitude and longitude read back below.
        GeoPoint geoPoint = new GeoPoint(location.getLongitude(), location.getLatitude());
        try {
            // Locale.ENGLISH keeps a dot as the decimal separator, which Float.valueOf needs; a
            // comma locale would give "39,908765" and a NumberFormatException. The value is cut to
            // six decimals and then held as a float, e.g. 39.9087654321 becomes 39.908765.
            obj.put("latitude", Float.valueOf(String.format(Locale.ENGLISH, "%.6f", geoPoint.getLatitude())));
            obj.put("longitude", Float.valueOf(String.format(Locale.ENGLISH, "%.6f", geoPoint.getLongitude())));
            obj.put("x", geoPoint.x);
            obj.put("y", geoPoint.y);
            obj.put("altitude", location.getAltitude());
            obj.put("accuracy", location.getAccuracy());
            obj.put("speed", (double) location.getSpeed());
            obj.put("timestamp", location.getLocationUtcTime());
            // originTimestamp stays 0 when no clock shift ran, so the output then repeats the
            // fix's own UTC time.
            long timestampTemp = originTimestamp;
            if (originTimestamp == 0){
                timestampTemp = location.getLocationUtcTime();
            }
            obj.put("originTimestamp", timestampTemp);
            obj.put("updateTime", updateTime);
            obj.put("locationOn", locationOn);
            obj.put("appCanLocation", appCanLocation);
            obj.put("hasNetworkConnectivity", hasNetworkConnectivity);
            // Example: a bearing of 12.1 gives 13.0, while an exact 12.0 stays 12.0; the value is
            // written as a double.
            obj.put("course", Math.ceil((double) location.getBearing()));   // 取整数,小数点后全进位给出最终的值
            obj.put("provider", location.getProvider());
            // Placeholder; for a matched wrapper JSONObject.put replaces it with the course
            // accuracy further down.
            obj.put("credibility",0);
            obj.put("sloc_precision", String.valueOf(location.getAccuracy()));
            obj.put("iod", location.getIod());
            obj.put("iodConfidence", location.getIodConfidence());
            // isMatch is set only by the constructors, so these keys appear only for wrappers
            // built from a LocationMatch.
            if(isMatch){
                obj.put("angle", (float) location.getMatchRoadCourse());
                obj.put("sloc_speed", (double) location.getSpeed());
                obj.put("angle_type", location.getCourseType());
                obj.put("angle_gps", location.getGpsCourse());
                obj.put("angle_comp", location.getCompassCourse());
                obj.put("angle_radius", location.getErrorDist());
                obj.put("angle_sigtype", location.getMatchPosType());
                obj.put("gps_cre", location.getGpsCourseAccuracy());
                obj.put("angle_fittingdir", location.getFittingCourse());
                obj.put("fitting_cre", location.getFittingCourseAccuracy());
                obj.put("angle_matchingdir", location.getRoadCourse());
                obj.put("request_route_info", location.getRequestRouteInfo());
                obj.put("credibility", (float) location.getCourseAccuracy());
                // Only the values 1 and 2 count as on the guide road; any other value gives false.
                obj.put("is_on_guide_road", location.getOnGuideRoad() == 1 || location.getOnGuideRoad() == 2);
                obj.put("sourType", location.getType());
                obj.put("subSourType", location.getSubType());
                // -1 is passed as the fallback for both scene values.
                obj.put("scene", location.getOptAttrInt("scence", -1));
                obj.put("sceneConfidence", location.getOptAttrInt("confidence", -1));
                obj.put("speedKmh", location.isSpeedKmh() ? 1 : 0);
                // Lane and path ids are written as strings, not numbers.
                obj.put("laneNum",String.valueOf(location.getLaneNum()));
                obj.put("laneCnt",String.valueOf(location.getLaneCnt()));
                obj.put("laneGroupId",String.valueOf(location.getLaneGroupId()));
                obj.put("sdlinkid",String.valueOf(location.getPathId()));
                obj.put("laneSourceType",String.valueOf(location.getLaneSourceType()));
                obj.put("segmCur", location.getSegmCur());
                obj.put("linkCur", location.getLinkCur());
                obj.put("posCur", location.getPosCur());
            }

        } catch (JSONException e) {
            // On a JSONException the keys put so far are still returned, so the method never
            // throws, but later keys can be missing.
            return obj.toString();
        }
        return obj.toString();
    }

    /**
     * Emits the same base keys as getLocationJson plus raw fields, and never the matching fields,
     * whatever isMatch is.
     */
    private String getOriginalLocationJson(CynetiaLocation location) {
        if (location == null) {
            return null;
        }
        JSONObject obj = new JSONObject();
        GeoPoint geoPoint = new GeoPoint(location.getLongitude(), location.getLatitude());
        try {
            obj.put("latitude", Float.valueOf(String.format(Locale.ENGLISH, "%.6f", geoPoint.getLatitude())));
            obj.put("longitude", Float.valueOf(String.format(Locale.ENGLISH, "%.6f", geoPoint.getLongitude())));
            obj.put("x", geoPoint.x);
            obj.put("y", geoPoint.y);
            obj.put("altitude", location.getAltitude());
            obj.put("accuracy", location.getAccuracy());
            obj.put("speed", (double) location.getSpeed());
            obj.put("timestamp", location.getLocationUtcTime());
            long timestampTemp = originTimestamp;
            if (originTimestamp == 0){
                timestampTemp = location.getLocationUtcTime();
            }
            obj.put("originTimestamp", timestampTemp);
            obj.put("updateTime", updateTime);
            obj.put("locationOn", locationOn);
            obj.put("appCanLocation", appCanLocation);
            obj.put("hasNetworkConnectivity", hasNetworkConnectivity);
            obj.put("course", Math.ceil((double) location.getBearing()));   // 取整数,小数点后全进位给出最终的值
            obj.put("provider", location.getProvider());
            obj.put("credibility", 0);
            obj.put("sloc_precision", String.valueOf(location.getAccuracy()));
            obj.put("type", location.getType());
            obj.put("subtype", location.getSubType());
            obj.put("locationUtcTime", location.getLocationUtcTime());
            // The unrounded double coordinates sit beside the six-decimal float latitude and
            // longitude above.
            obj.put("originalLatitude", location.getLatitude());
            obj.put("originalLongitude", location.getLongitude());
            obj.put("bearing", location.getBearing());
            obj.put("verticalAccuracyMeters", location.getVerticalAccuracyMeters());
            obj.put("speedAccuracyMetersPerSecond", location.getSpeedAccuracyMetersPerSecond());
            obj.put("bearingAccuracyDegrees", location.getBearingAccuracyDegrees());
            obj.put("iod", location.getIod());
            obj.put("iodConfidence", location.getIodConfidence());

        } catch (JSONException e) {
            return obj.toString();
        }
        return obj.toString();
    }
    /**
     * Overload resolution goes by the static type, so a LocationMatch held in a Location variable
     * comes through here.
     */
    public CynetiaLocation(Location location) {
        super(location);
        this.isMatch = false;
        this.originTimestamp = 0;
        this.updateTime = System.currentTimeMillis();
        // The runtime check catches that case so matched data still gets its matching fields in
        // toJsonString.
        if (location instanceof LocationMatch) {
            this.isMatch = true;
        }
        // Runs after super copies the fields, so the adjusted UTC time lands on this copy, not on
        // the source Location.
        setOriginTimestamp(location);
    }
    /**
     * When ServerTimeSync.localClockAhead is set, keeps the raw UTC time in originTimestamp and rewrites this wrapper's
     * time by the offset ServerTimeSync.serverTime - ServerTimeSync.localSyncTime. Example: serverTime=1000, localSyncTime=400, raw 5000 gives 5600. A
     * raw time of 0 or less is kept unchanged.
     */
    private void setOriginTimestamp(Location location){
        // When the flag is off, originTimestamp stays 0 and the copied UTC time is left as is.
        if(ServerTimeSync.localClockAhead){
            originTimestamp = location.getLocationUtcTime();
            long time = originTimestamp;
            if(ServerTimeSync.localClockAhead && originTimestamp > 0){
                time = ServerTimeSync.serverTime - ServerTimeSync.localSyncTime + originTimestamp;
            }
            this.setLocationUtcTime(time);
        }
    }

    /**
     * Always marks the wrapper as matched; originTimestamp starts at the field default 0 before
     * the clock-shift check.
     */
    public CynetiaLocation(LocationMatch locationMatch) {
        super(locationMatch);
        // updateTime is the wall-clock time of wrapping, not the time of the fix; setUpdateTime
        // can replace it.
        this.updateTime = System.currentTimeMillis();
        this.isMatch = true;
        setOriginTimestamp(locationMatch);
    }

    public long getUpdateTime() {
        return updateTime;
    }
    public void setAppCanLocation(boolean appCanLocation) {
        this.appCanLocation = appCanLocation;
    }

    public void setHasNetworkConnectivity(boolean hasNetworkConnectivity) {
        this.hasNetworkConnectivity = hasNetworkConnectivity;
    }

    public void setLocationOn(boolean locationOn) {
        this.locationOn = locationOn;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Matched wrappers get the road-matching keys as well.
     */
    public String toJsonString(){
        return getLocationJson(this);
    }

    public String toOriginalJsonString(){
        return getOriginalLocationJson(this);
    }


}
