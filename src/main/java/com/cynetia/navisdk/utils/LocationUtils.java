/*
 * Reads positions from the app-wide location service and turns them into flat JSON.
 * getCurrentLocation and getOriginalLocation fetch the latest matched or original position.
 * getLocationJson writes a Location's core fields, then adds road-matching, lane and, for indoor
 * or network fixes, floor fields when it is a LocationMatch. The floor name may be taken from the
 * latest original location, so both outputs rely on the same service. Both JSON builders catch
 * JSONException and keep whatever fields were already written.
 */
package com.cynetia.navisdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.amap.AppInterfaces;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;
import com.autonavi.common.model.GeoPoint;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocationService2;

public class LocationUtils {

    private static final String TAG = "LocationUtils";

    /**
     * With useLastKnowLocation true the latest location is returned directly. Otherwise it is
     * returned only when the LocationService2 bundle service has a point at index 0, and null is
     * returned when it has none. Both paths return the same getLatestLocation value, so the flag
     * only decides whether that check runs.
     */
    public static Location getCurrentLocation(boolean useLastKnowLocation) {
        if (useLastKnowLocation) {
            return AppInterfaces.getLocationService().getLatestLocation();
        }
        if (BundleServiceManager.Holder.INSTANCE.getBundleService(LocationService2.class).getPointAt(0) == null) {
            return null;
        }
        return AppInterfaces.getLocationService().getLatestLocation();
    }

    /**
     * A null location yields the literal "{}" rather than null, so callers still get parseable
     * JSON text.
     */
    public static String getLocationJson(Location location) {
        if (location == null) {
            return "{}";
        }
        JSONObject jSONObject = new JSONObject();
        // Latitude and longitude are read back from this GeoPoint, and its x and y fields are
        // written as well.
        GeoPoint geoPoint = new GeoPoint(location.getLongitude(), location.getLatitude());
        try {
            // 使用Float类型,保留六位小数
            jSONObject.put("latitude", Float.valueOf(String.format(Locale.ENGLISH, "%.6f", geoPoint.getLatitude())));
            // Locale.ENGLISH keeps '.' as the decimal separator so Float.valueOf can parse the
            // text. For example, 116.3974283 formats to "116.397428", and the Float then keeps
            // only about seven significant digits.
            jSONObject.put("longitude", Float.valueOf(String.format(Locale.ENGLISH, "%.6f", geoPoint.getLongitude())));
            jSONObject.put("x", geoPoint.x);
            jSONObject.put("y", geoPoint.y);
            jSONObject.put("altitude", location.getAltitude());
            jSONObject.put("accuracy", location.getAccuracy());
            jSONObject.put("speed", location.getSpeed());
            jSONObject.put("timestamp", location.getLocationUtcTime());
            // Bearing is rounded up to a whole degree, so 12.1 becomes 13.0.
            jSONObject.put("course", Math.ceil(location.getBearing()));
            jSONObject.put("provider", location.getProvider());
            // This is a default of 0. For a LocationMatch the key is overwritten below with the
            // course accuracy, because put replaces an existing key.
            jSONObject.put("credibility", 0);
            jSONObject.put("sloc_precision", String.valueOf(location.getAccuracy()));

            // Road-matched fixes add matching, course, source and lane fields; a plain Location
            // stops at the base fields above.
            if (location instanceof LocationMatch) {
                LocationMatch matchRoadResult = (LocationMatch) location;
                jSONObject.put("angle", (float) matchRoadResult.getMatchRoadCourse());
                jSONObject.put("sloc_speed", matchRoadResult.getSpeed());
                jSONObject.put("angle_type", matchRoadResult.getCourseType());
                jSONObject.put("angle_gps", matchRoadResult.getGpsCourse());
                jSONObject.put("angle_comp", matchRoadResult.getCompassCourse());
                jSONObject.put("angle_radius", matchRoadResult.getErrorDist());
                jSONObject.put("angle_sigtype", matchRoadResult.getMatchPosType());
                jSONObject.put("gps_cre", matchRoadResult.getGpsCourseAccuracy());
                jSONObject.put("angle_fittingdir", matchRoadResult.getFittingCourse());
                jSONObject.put("fitting_cre", matchRoadResult.getFittingCourseAccuracy());
                jSONObject.put("angle_matchingdir", matchRoadResult.getRoadCourse());
                jSONObject.put("request_route_info", matchRoadResult.getRequestRouteInfo());
                jSONObject.put("credibility", (float) matchRoadResult.getCourseAccuracy());
                // This is true only when getOnGuideRoad returns 1 or 2; every other value gives
                // false.
                jSONObject.put("is_on_guide_road", matchRoadResult.getOnGuideRoad() == 1 || matchRoadResult.getOnGuideRoad() == 2);
                // getProvider must not be null here, because equals is called on it and only
                // JSONException is caught.
                if (location.getProvider().equals("indoor") || location.getProvider().equals("network")) {
                    if (!TextUtils.isEmpty(matchRoadResult.getPoiid())) {
                        jSONObject.put("poiid", matchRoadResult.getPoiid());
                    }
                    jSONObject.put("floor", Integer.toString(matchRoadResult.getFloor()));
                    int floor = matchRoadResult.getFloor();
                    String floorName = matchRoadResult.getFloorName();
                    Location originalPosition = AppInterfaces.getLocationService().getLatestOriginalLocation();
                    // When the matched floor is not -99 and equals the latest original location's
                    // floor, that location's floor name replaces the matched one. A missing
                    // original location keeps the matched name.
                    if (floor != -99 && originalPosition != null && floor == originalPosition.getFloor()) {
                        floorName = originalPosition.getFloorName();
                    }
                    jSONObject.put("floorName", floorName);
                }
                jSONObject.put("sourType", matchRoadResult.getType());
                jSONObject.put("subSourType", matchRoadResult.getSubType());
                // Both optional attributes fall back to -1 when absent.
                jSONObject.put("scene", matchRoadResult.getOptAttrInt("scence", -1));
                jSONObject.put("sceneConfidence", matchRoadResult.getOptAttrInt("confidence", -1));
                //是否Kmh时速
                jSONObject.put("speedKmh", matchRoadResult.isSpeedKmh() ? 1 : 0);
                // Lane and link identifiers are written as strings, not numbers.
                jSONObject.put("laneNum", String.valueOf(matchRoadResult.getLaneNum()));
                jSONObject.put("laneCnt", String.valueOf(matchRoadResult.getLaneCnt()));
                jSONObject.put("laneGroupId", String.valueOf(matchRoadResult.getLaneGroupId()));
                jSONObject.put("sdlinkid", String.valueOf(matchRoadResult.getPathId()));
                jSONObject.put("laneSourceType", String.valueOf(matchRoadResult.getLaneSourceType()));
            }
            return jSONObject.toString();
        } catch (JSONException unused) {
            return jSONObject.toString();
        }
    }

    /**
     * Returns the location service's latest original location, or null when it has none.
     */
    public static Location getOriginalLocation() {
        Location location = AppInterfaces.getLocationService().getLatestOriginalLocation();
        if (location == null) {
            return null;
        }
        return location;
    }

    /**
     * location must be non-null, since every field read dereferences it. A JSON error is logged
     * with its stack trace, and the partly filled object is returned.
     */
    private static JSONObject getOriginalLocationJson(Location location) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("provider", location.getProvider());
            jSONObject.put("type", location.getType());
            jSONObject.put("subtype", location.getSubType());
            jSONObject.put("locationUtcTime", location.getLocationUtcTime());
            jSONObject.put("latitude", location.getLatitude());
            jSONObject.put("longitude", location.getLongitude());
            // -1000 marks a missing attribute, and only values above it are written, so an absent
            // originLat leaves originalLatitude out.
            double originLat = location.getOptAttrDouble("originLat", -1000d);
            if (originLat > -1000d) {
                jSONObject.put("originalLatitude", originLat);
            }
            double originLng = location.getOptAttrDouble("originLng", -1000d);
            if (originLng > -1000d) {
                jSONObject.put("originalLongitude", originLng);
            }
            jSONObject.put("altitude", location.getAltitude());
            jSONObject.put("speed", location.getSpeed());
            jSONObject.put("bearing", location.getBearing());
            jSONObject.put("accuracy", location.getAccuracy());
            jSONObject.put("verticalAccuracyMeters",
                    location.getVerticalAccuracyMeters());
            jSONObject.put("speedAccuracyMetersPerSecond",
                    location.getSpeedAccuracyMetersPerSecond());
            jSONObject.put("bearingAccuracyDegrees",
                    location.getBearingAccuracyDegrees());
            jSONObject.put("source", location.getSource());
            // Cache type, satellite count and average SNR are written only when the location has
            // those attribute keys, so consumers must treat them as optional.
            if (location.has("netCacheType")) {
                jSONObject.put("cacheType", location.getOptAttrInt("netCacheType", -1));
            }
            // Poiid and semantics are skipped when null or empty, while floor and floorName are
            // always written.
            if (!TextUtils.isEmpty(location.getPoiid())) {
                jSONObject.put("poiid", location.getPoiid());
            }
            jSONObject.put("floor", location.getFloor());
            jSONObject.put("floorName", location.getFloorName());
            if (location.has("satelliteCount")) {
                jSONObject.put("satelliteCount",
                        location.getOptAttrInt("satelliteCount", 0));
            }
            if (location.has("aveSnr")) {
                jSONObject.put("aveSnr",
                        location.getOptAttrInt("aveSnr", 0));
            }
            jSONObject.put("pcdType", location.getPcdType());
            jSONObject.put("pcdConfidence", location.getPcdConfidence());
            jSONObject.put("pcdFreshness", location.getPcdFreshness());
            jSONObject.put("iod", location.getIod());
            jSONObject.put("iodConfidence", location.getIodConfidence());
            if (!TextUtils.isEmpty(location.getSemantics())) {
                jSONObject.put("semantics", location.getSemantics());
            }
        } catch (JSONException e) {
            AdapterLog.error(TAG, "getOriginalLocationJson() JSONException:" + Log.getStackTraceString(e));
        }
        return jSONObject;
    }
}
