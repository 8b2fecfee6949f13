package com.amap.location.support.uptunnel;

import org.json.JSONObject;

/**
 * The channel that uploads the location layer's counters, events and block data.
 */
public interface IUpTunnel {
    void addCount(int dbType);
    void execCMD(JSONObject jo);
    long getTableSize(int dbType);
    void reportBlockData(int eventId, byte[] blob);
    void reportBlockData(int eventId, byte[] blob, String uniqueKey);
    void reportEvent(int eventId, byte[] blob);
    void reportEvent(int eventId, byte[] blob, int interval);
    void reportEvent(int eventId, byte[] blob, String uniqueKey);
    void reportEvent(int eventId, byte[] blob, String uniqueKey, int interval);
    void reportLog(int eventId, String jsonLog);
    void uploadLogCmd();
}
