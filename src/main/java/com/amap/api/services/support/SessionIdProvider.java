/*
 * Supplies one shared SessionIdService through the Holder class, which the JVM initializes on
 * first use. getSessionId returns a constant string for every type, and both listener calls return
 * false without keeping the listener.
 */
package com.amap.api.services.support;

import com.amap.api.services.support.HttpsDecision;
import unnamed.SessionIdService;

public final class SessionIdProvider implements SessionIdService {
    public static final class Holder {
        public static final SessionIdProvider INSTANCE = new SessionIdProvider();
    }

    public final String getSessionId(int type) {
        return "";
    }

    public final boolean registerSessionIdChangedListener(int type, HttpsDecision listener) {
        return false;
    }

    public final boolean unregisterSessionIdChangedListener(int type) {
        return false;
    }

}
