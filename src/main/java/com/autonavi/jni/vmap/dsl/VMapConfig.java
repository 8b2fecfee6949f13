package com.autonavi.jni.vmap.dsl;

/**
 * Settings handed to the vmap layer once the engine is initialised.
 */
public class VMapConfig {
    public boolean isDebug;
    public boolean showMapCloseSwitch;
    /** Native handle of the ALC log that vmap writes to. */
    public long alcLog;
}
