package com.amap.location.sdk.fusion;

import android.os.Looper;
import android.os.RemoteException;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

/**
 * The location service's binder: it hosts one LocationEngine (LocationEngineImpl on the given
 * looper) and hands each of its locations to the client's callback, as json text. The sub-process
 * service returns it from onBind; in the app's process LocationManagerProxy makes it itself.
 */
public class LocationServiceBinder extends ILocationService.Stub {

    private static final String TAG = "LocServiceBinder";

    private final LocationEngine mEngine;
    private volatile ILocationCallback mCallback;

    public LocationServiceBinder(Looper looper) {
        mEngine = new LocationEngineImpl(new AbstractLocationCallback("locationService") {
            @Override
            public void onLocationChanged(AmapLocation location) {
                ILocationCallback callback = mCallback;
                if (callback == null || location == null) {
                    return;
                }
                try {
                    callback.onLocationChanged(toJson(location));
                } catch (RemoteException e) {
                    // The client is gone: its callback is dropped.
                    ALLog.e(TAG, e);
                    mCallback = null;
                } catch (Exception e) {
                    // A location json can't hold (a NaN value): only this one is lost.
                    ALLog.e(TAG, e);
                }
            }
        }, looper);
    }

    @Override
    public void requestLocation(int type, long minTime, float minDistance, boolean singleType, ILocationCallback callback) {
        if (callback != null) {
            mCallback = callback;
        }
        mEngine.requestLocation(type, minTime, minDistance, singleType);
    }

    @Override
    public void stopLocation() {
        mEngine.removeRequest();
    }

    @Override
    public void setLocationCallback(ILocationCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setLocationCallbackWithInterval(ILocationCallback callback, long fixInterval, boolean fastWorking) {
        mCallback = callback;
    }

    @Override
    public void setStatusCallback(final IStatusCallback callback) {
        mEngine.setStatusListener(callback == null ? null : new LocationStatusListener() {
            @Override
            public void onStatusChanged(String subService, long timestamp, long errorCode, JSONObject bundle) {
                try {
                    callback.onStatusChanged(new JSONObject().put("type", subService).put("time", timestamp)
                            .put("code", errorCode).put("detail", bundle).toString());
                } catch (Exception e) {
                    ALLog.e(TAG, e);
                }
            }

            @Override
            public void onDataReport(String subService, long timestamp, long dataType, byte[] data) {
            }
        });
    }

    @Override
    public void setAosProvider(ILocationAosProvider provider) {
        mEngine.setAosProvider(provider);
    }

    @Override
    public void reportEvent(String eventName, int eventValue, int isSoftware, String conf) {
        mEngine.reportEvent(eventName, eventValue, isSoftware, conf);
    }

    @Override
    public int getGnssState() {
        return mEngine.getGnssState();
    }

    @Override
    public void pause() {
        mEngine.pause();
    }

    @Override
    public void resume() {
        mEngine.start();
    }

    @Override
    public void destroy() {
        mCallback = null;
        mEngine.destroy();
    }

    /** The engine takes no session id. */
    @Override
    public void setSessionId(String sessionId) {
    }

    /** The engine takes no raw data. */
    @Override
    public void sendData(byte[] data) {
    }

    /** The engine answers no queries. */
    @Override
    public String queryData(String request) {
        return null;
    }

    /**
     * The location as the json text that crosses to the client.
     */
    public static String toJson(AmapLocation location) throws Exception {
        return new JSONObject()
                .put("provider", location.getProvider()).put("type", location.getType())
                .put("subType", location.getSubType()).put("source", location.getSource())
                .put("lat", location.getLatitude()).put("lon", location.getLongitude())
                .put("alt", location.getAltitude()).put("acc", (double) location.getAccuracy())
                .put("speed", (double) location.getSpeed()).put("bearing", (double) location.getBearing())
                .put("utc", location.getLocationUtcTime()).put("tick", location.getLocationTickTime())
                .put("floor", location.getFloor()).put("poiid", location.getPoiid())
                .put("floorName", location.getFloorName()).put("semantics", location.getSemantics())
                .put("vacc", (double) location.getVerticalAccuracyMeters())
                .put("sacc", (double) location.getSpeedAccuracyMetersPerSecond())
                .put("bacc", (double) location.getBearingAccuracyDegrees())
                .put("sats", location.getSatelliteCount()).put("osTick", location.getOsTickMillis())
                .put("locCode", location.getLocCode()).put("priority", location.getPriority())
                .put("dim", location.isDim()).put("inMap", location.isCoorCanUseInMap())
                .toString();
    }

    /**
     * The location back from its json text; null when the text can't be read.
     */
    public static AmapLocation fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            AmapLocation location = new AmapLocation(json.optString("provider", null), json.optInt("type"), json.optInt("subType"));
            location.setSource(json.optString("source", null));
            location.setLatitude(json.optDouble("lat"));
            location.setLongitude(json.optDouble("lon"));
            location.setAltitude(json.optDouble("alt"));
            location.setAccuracy((float) json.optDouble("acc"));
            location.setSpeed((float) json.optDouble("speed"));
            location.setBearing((float) json.optDouble("bearing"));
            location.setLocationUtcTime(json.optLong("utc"));
            location.setLocationTickTime(json.optLong("tick"));
            location.setFloor(json.optInt("floor"));
            location.setPoiid(json.optString("poiid", null));
            location.setFloorName(json.optString("floorName", null));
            location.setSemantics(json.optString("semantics", null));
            location.setVerticalAccuracyMeters((float) json.optDouble("vacc"));
            location.setSpeedAccuracyMetersPerSecond((float) json.optDouble("sacc"));
            location.setBearingAccuracyDegrees((float) json.optDouble("bacc"));
            location.setSatelliteCount(json.optInt("sats"));
            location.setOsTickMillis(json.optLong("osTick"));
            location.setLocCode(json.optInt("locCode"));
            location.setPriority(json.optInt("priority"));
            location.setDim(json.optBoolean("dim"));
            location.setCoorCanUseInMap(json.optBoolean("inMap"));
            return location;
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return null;
        }
    }
}
