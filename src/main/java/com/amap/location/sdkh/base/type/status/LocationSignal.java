package com.amap.location.sdkh.base.type.status;

/**
 * Snapshot of the device state handed to the native location engine.
 */
public class LocationSignal {
    public boolean locationOn;
    public boolean airplaneModeOn;
    public boolean screenOn;
    public boolean wifiEnabled;
    public int networkType;
}
