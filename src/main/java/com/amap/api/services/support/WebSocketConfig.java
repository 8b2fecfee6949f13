package com.amap.api.services.support;

/**
 * Settings of one websocket connection: a the server address, b the business id (also the prefix
 * of the message ids), c the keep-alive in seconds, d the seconds to wait for an answer to a sent
 * message, e the SDK that connects, f its key.
 */
public final class WebSocketConfig {
    public String a;
    public String b;
    public int c = 60;
    public int d = 3;
    public dt e;
    public String f;

    /** The prefix of the message ids: the business id. */
    public String a() {
        return b;
    }

    public dt b() {
        return e;
    }

    /** Seconds to wait for the answer to a sent message. */
    public int c() {
        return d;
    }
}
