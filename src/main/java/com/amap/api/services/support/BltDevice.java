package com.amap.api.services.support;

/**
 * One bluetooth device of a replayed scan.
 */
public final class BltDevice {
    public String name;
    public int type;
    public long id;
    public int rssi;
    public boolean connected;
    public boolean paired;
    public long tickTime;
}
