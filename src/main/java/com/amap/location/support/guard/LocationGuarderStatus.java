package com.amap.location.support.guard;

import org.json.JSONObject;

/**
 * What the location guarder found wrong with location at a time: the kind of problem and the
 * gnss, satellite, permission and device codes behind it.
 */
public class LocationGuarderStatus {

    public long timeUtcMs;
    public int typeCode;
    public int gnssErrorCode;
    public int satelliteCode;
    public int authCode;
    public int devCode;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("time", timeUtcMs);
            json.put("type", typeCode);
            json.put("gnss", gnssErrorCode);
            json.put("sat", satelliteCode);
            json.put("auth", authCode);
            json.put("dev", devCode);
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * @return the status read from toJson's form, or null for null
     */
    public static LocationGuarderStatus fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        LocationGuarderStatus status = new LocationGuarderStatus();
        status.timeUtcMs = json.optLong("time");
        status.typeCode = json.optInt("type");
        status.gnssErrorCode = json.optInt("gnss");
        status.satelliteCode = json.optInt("sat");
        status.authCode = json.optInt("auth");
        status.devCode = json.optInt("dev");
        return status;
    }

    public String toDetailString() {
        return "time:" + timeUtcMs + ",type:" + typeCode + ",gnss:" + gnssErrorCode + ",sat:" + satelliteCode
                + ",auth:" + authCode + ",dev:" + devCode;
    }
}
