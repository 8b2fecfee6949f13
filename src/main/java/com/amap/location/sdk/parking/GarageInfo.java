/*
 * Holds one garage event from the parking broadcast and decides whether a location fix fits it.
 * Setters turn the broadcast's text extras into times, coordinates and an accuracy value. Text
 * that is empty or cannot be parsed becomes 0, or -1 for the accuracy. matchesEntry and
 * matchesExit check the fix against the ParkConfig limits, and buildReport then turns the matched
 * event into a nested JSON report. The reported flag is kept for the caller, so the report is
 * uploaded once while it can still be attached to many fixes.
 */
package com.amap.location.sdk.parking;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.CoordUtils;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class GarageInfo {

    private String eventType;

    private String parkCode;

    private double parkLat;

    private double parkLon;

    private long inTime;

    private String lanePoi;

    private double laneLat;

    private double laneLon;

    private long outTime;

    /**
     * Stays -1 when the extra is missing or not an integer. That is below the default accThreshold
     * of 16, so a type "3" entry without this value never matches.
     */
    private int inParkAcc = -1;

    /**
     * Filled only by parseExits and only with points that pass isValid. matchesEntry requires at
     * least one, and buildReport(true) depends on that.
     */
    private final List<LanePoi> lanes = new ArrayList<>();

    // 是否已上报
    private boolean reported;

    /**
     * Parses in the device's default time zone. There is one formatter per instance, used by both
     * time setters.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Returns epoch milliseconds. Empty or unparsable text gives 0, so "now - 0" exceeds any time
     * window and the matching check rejects the event.
     */
    private long parseTime(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                Date date = dateFormat.parse(value);
                if (date != null) {
                    return date.getTime();
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
        return 0;
    }

    /**
     * Empty or malformed text gives 0.
     */
    private double parseDouble(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                return Double.parseDouble(value);
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
        return 0;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setInTime(String inTimeStr) {
        this.inTime = parseTime(inTimeStr);
    }

    public void setLanePoi(String lanePoi) {
        this.lanePoi = lanePoi;
    }

    public void setLaneLat(String laneLat) {
        this.laneLat = parseDouble(laneLat);
    }

    public void setLaneLon(String laneLon) {
        this.laneLon = parseDouble(laneLon);
    }

    public void setOutTime(String outTimeStr) {
        this.outTime = parseTime(outTimeStr);
    }

    /**
     * Leaves the -1 sentinel in place when the text is empty or not an integer.
     */
    public void setInParkAcc(String inParkAcc) {
        try {
            if (!TextUtils.isEmpty(inParkAcc)) {
                this.inParkAcc = Integer.parseInt(inParkAcc);
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * Park coordinates arrive in GCJ-02 and are stored in WGS-84, filled through one-element
     * output arrays. Lane coordinates are stored as given, without conversion. If the conversion
     * throws, the park fields keep their previous values, which start at 0.
     */
    public void setParkCoords(String parkLatStr, String parkLonStr) {
        double parkLat = parseDouble(parkLatStr);
        double parkLon = parseDouble(parkLonStr);
        double[] outLat = new double[1];
        double[] outLon = new double[1];
        try {
            CoordUtils.Gcj02Towgx84(parkLat, parkLon, outLat, outLon);
            this.parkLat = outLat[0];
            this.parkLon = outLon[0];
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * Expects a JSON object whose keys are ignored. Each value is an object with poi, lat and lon
     * strings. Values that are not objects, and points that fail isValid, are skipped. Malformed
     * JSON is logged, and any points added before the failure are kept.
     */
    public void parseExits(String exits) {
        try {
            if (!TextUtils.isEmpty(exits)) {
                JSONObject object = new JSONObject(exits);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    JSONObject obj = object.optJSONObject(iterator.next());
                    if (obj != null) {
                        LanePoi lanePoi = new LanePoi();
                        lanePoi.setPoiId(obj.optString("poi"));
                        lanePoi.setLat(obj.optString("lat"));
                        lanePoi.setLon(obj.optString("lon"));
                        if (lanePoi.isValid()) {
                            lanes.add(lanePoi);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    @Override
    public String toString() {
        return "VivoGarageInfo{" +
                "mEventType='" + eventType + '\'' +
                ", mParkCode='" + parkCode + '\'' +
                ", mParkLon=" + parkLon +
                ", mParkLat=" + parkLat +
                ", mInTime=" + inTime +
                ", mLanePOI='" + lanePoi + '\'' +
                ", mLaneLat=" + laneLat +
                ", mLaneLon=" + laneLon +
                ", mOutTime=" + outTime +
                ", mInParkAcc=" + inParkAcc +
                '}';
    }

    /**
     * 是否与寻车状态匹配
     */
    public boolean matchesExit(long nowTime, double lat, double lon) {
        if (!isExitType()) {
            return false;
        }
        // The window is in milliseconds. With the default maxOutTime of 10, the exit must be under
        // 10000 ms old. A missing OutTime of 0 always fails here.
        if (nowTime - outTime >= ParkConfig.maxOutTime * 1000) { // 时间超时
            return false;
        }
        // The fix must be near both the park point and the reported exit lane point.
        if (GeoUtils.distance(lat, lon, parkLat, parkLon) >= ParkConfig.maxParkDis) {
            return false;
        }
        if (GeoUtils.distance(lat, lon, laneLat, laneLon) >= ParkConfig.maxLaneDis) {
            return false;
        }
        // The id requirements apply only when the cloud config turns these flags on.
        if (ParkConfig.parkWithPoiId && TextUtils.isEmpty(parkCode)) {
            return false;
        }
        if (ParkConfig.laneWithPoiId && TextUtils.isEmpty(lanePoi)) {
            return false;
        }
        return true;
    }

    public boolean isEntryType() {
        return "1".equals(eventType) || "3".equals(eventType);
    }

    public boolean isExitType() {
        return "2".equals(eventType);
    }

    /**
     * 是否与停车状态匹配
     */
    public boolean matchesEntry(long nowTime, double lat, double lon) {
        if (!isEntryType()) {
            return false;
        }
        // The default maxInTime of 259200 seconds gives a window of 259,200,000 ms, which is three
        // days.
        if (nowTime - inTime >= ParkConfig.maxInTime * 1000) { // 时间超时
            return false;
        }
        if (GeoUtils.distance(lat, lon, parkLat, parkLon) >= ParkConfig.maxParkDis) {
            return false;
        }
        // Example: a type "3" event with InParkAcc 16 passes at the default threshold, while -1 or
        // 15 is rejected.
        if (!"1".equals(eventType)) { // 事件类型为1时不校验InParkAcc
            if (inParkAcc < ParkConfig.accThreshold) {
                return false;
            }
        }
        // An entry needs at least one lane exit point, because buildReport picks the nearest one
        // from this list.
        if (lanes.size() <= 0) {
            return false;
        }
        if (ParkConfig.parkWithPoiId && TextUtils.isEmpty(parkCode)) {
            return false;
        }
        return true;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * Returns the report JSON, or null when the nearest lane is too far or building fails. An
     * entry report uses the lane point nearest the fix, with weight 1000. An exit report uses the
     * single lane fields from the broadcast, with weight 2000. The same confidence is used at
     * every level. For isEntry true, lanes must be non-empty, which matchesEntry ensures.
     */
    public String buildReport(boolean isEntry, double lat, double lon) {
        try {
            JSONObject subPark = new JSONObject();
            int confidence;
            if (isEntry) { // 泊车
                confidence = 1000;
                // Seed value only. Any finite distance is below MAX_VALUE, so the loop replaces
                // it.
                LanePoi nearPoi = lanes.get(0);
                double minDis = Double.MAX_VALUE;
                for (LanePoi lanePoi : lanes) { // 找最近的车道点
                    double dis = GeoUtils.distance(lat, lon, lanePoi.getLat(), lanePoi.getLon());
                    if (dis < minDis) {
                        minDis = dis;
                        nearPoi = lanePoi;
                    }
                }
                // This distance check is needed here because matchesEntry checks only the park
                // distance, not the lane distance.
                if (minDis > ParkConfig.maxLaneDis) { // 泊车行为-车道距离太大
                    return null;
                }
                subPark.put("id", nearPoi.getPoiId());
                subPark.put("lng", toMicroDegrees(nearPoi.getLon()));
                subPark.put("lat", toMicroDegrees(nearPoi.getLat()));
                subPark.put("weight", confidence);
                subPark.put("gate_type", "out");
            } else { // 寻车
                confidence = 2000;
                subPark.put("id", lanePoi);
                subPark.put("lng", toMicroDegrees(laneLon));
                subPark.put("lat", toMicroDegrees(laneLat));
                subPark.put("weight", confidence);
                subPark.put("gate_type", "out");
            }

            // Structure is report → parkList[1] → park → subParks[1] → lane point.
            JSONArray subParks = new JSONArray();
            subParks.put(subPark);
            JSONObject park = new JSONObject();
            park.put("id", parkCode);
            park.put("lng", toMicroDegrees(parkLon));
            park.put("lat", toMicroDegrees(parkLat));
            park.put("weight", confidence);
            park.put("type", "150904");
            park.put("subParks", subParks);

            JSONArray parkList = new JSONArray();
            parkList.put(park);

            JSONObject report = new JSONObject();
            report.put("confidence", confidence);
            report.put("parkList", parkList);
            return report.toString();
        } catch (Exception e) {
            ALLog.d(e);
        }
        return null;
    }

    /**
     * Truncates toward zero. For example, 116.3971285 becomes 116397128. Valid latitudes and
     * longitudes fit within int.
     */
    private int toMicroDegrees(double value) {
        return (int) (value * 1e6);
    }
}
