package com.valdevia.common;

/**
 * Stand-in for the native long-lived channel between the script engine's module messages and the
 * app: it keeps the channel handle it was started with, since the engine behind it is not here.
 */
public class PersistentConnection {
    public long channelId;
    public boolean started;

    public void start(long channelId) {
        this.channelId = channelId;
        this.started = true;
    }

}
