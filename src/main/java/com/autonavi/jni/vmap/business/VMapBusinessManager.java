package com.autonavi.jni.vmap.business;

/**
 * Java peer of the map engine's business modules (gps and others): attached per main engine and
 * driven by commands.
 */
public class VMapBusinessManager {

    public static native void attachBusiness(String business, String params, int engineId);

    public static native void detachBusiness(String business, int engineId);

    public static native void sendCommand(int commandId, String params);

    public static native void sendCommand(int commandId, String params, int engineId);

    public static native void enableAutomaticGetLocation(boolean enable);
}
