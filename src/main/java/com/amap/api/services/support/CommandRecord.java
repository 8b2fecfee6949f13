package com.amap.api.services.support;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

/**
 * A command of the AR engine held until its surface exists, then replayed in order.
 */
public final class CommandRecord {
    public final String commandType;
    public final String commandParams;
    public final JsFunctionCallback callback;
    public final boolean isSync;

    public CommandRecord(String commandType, String commandParams, JsFunctionCallback callback, boolean isSync) {
        this.commandType = commandType;
        this.commandParams = commandParams;
        this.callback = callback;
        this.isSync = isSync;
    }
}
