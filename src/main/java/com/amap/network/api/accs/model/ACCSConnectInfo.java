package com.amap.network.api.accs.model;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Immutable snapshot of one connection change, passed to onConnected and onDisconnected.
 */
@Keep
@KeepClassMembers
public class ACCSConnectInfo {
    // Current connection host
    private String host;
    // Is it connect app?
    private boolean isInApp;
    // Is it a host of the center?
    private boolean isCenterHost;
    // Connection status
    private boolean connected;
    // Error code
    private int errorCode;
    // Error description
    private String errorDetail;

    /**
     * No field is checked; host and errorDetail may be null and toString prints them as "null".
     */
    public ACCSConnectInfo(String host, boolean isInApp, boolean isCenterHost, boolean connected, int errorCode, String errorDetail) {
        this.host = host;
        this.isInApp = isInApp;
        this.isCenterHost = isCenterHost;
        this.connected = connected;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    /**
     * Get the error code
     *
     * @return Error code of ACCS service
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * get error description
     *
     * @return ACCS error description
     */
    public String getErrorDetail() {
        return errorDetail;
    }

    /**
     * Get the connected host
     *
     * @return Current connected domain
     */
    public String getHost() {
        return host;
    }

    public boolean isCenterHost() {
        return isCenterHost;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isInApp() {
        return isInApp;
    }

    /**
     * Prints every field, including errorDetail, in a fixed key=value layout for logging.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ACCSConnectInfo{");
        builder.append("host='").append(host).append('\'');
        builder.append(", isInApp=").append(isInApp);
        builder.append(", isCenterHost=").append(isCenterHost);
        builder.append(", connected=").append(connected);
        builder.append(", errorCode=").append(errorCode);
        builder.append(", errorDetail='").append(errorDetail).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
