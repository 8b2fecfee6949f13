// Stand-in for the pedometer SDK's PedometerStatus (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.datasource.feature;

/** A pedometer's state: code 1 usable, 0 or 205 permission refused, 200 and up not supported. */
public class PedometerStatus {
    public static final int CODE_NOT_SUPPORTED = 200;

    public int code;
    public String message;
    public PedometerStatus() {
    }
    public PedometerStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
