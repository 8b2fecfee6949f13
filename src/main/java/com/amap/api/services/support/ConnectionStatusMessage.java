package com.amap.api.services.support;

/**
 * Message of the car link with command code 13.
 */
public final class ConnectionStatusMessage extends IntValueHolder {

    public ConnectionStatusMessage() {
        this.value = 13;
    }
}
