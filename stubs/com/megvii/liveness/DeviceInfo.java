// Stand-in for the liveness-detection SDK's DeviceInfo (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DeviceInfo {
    public DeviceInfo(android.content.Context a0) {
    }
    public java.lang.Object getUserAgent() {
        return null;
    }
    /** The device facts gathered for the session's report: none are gathered here. */
    public java.util.Map<java.lang.String,java.lang.Object> collectInfo(java.lang.String a0) {
        return new java.util.HashMap<>();
    }
}
