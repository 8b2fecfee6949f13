package com.amap.location.support.uptunnel;

/**
 * Static entry to the upload channel the host installed through AmapContext.initUptunnel; without
 * one, counters and events are dropped.
 */
public class UpTunnel {

    private static volatile IUpTunnel sImpl;

    public static void setImpl(IUpTunnel impl) {
        sImpl = impl;
    }

    public static void addCount(int id) {
        IUpTunnel impl = sImpl;
        if (impl != null) {
            impl.addCount(id);
        }
    }

    public static void reportEvent(int eventId, byte[] data) {
        IUpTunnel impl = sImpl;
        if (impl != null) {
            impl.reportEvent(eventId, data);
        }
    }

    public static void reportEvent(int eventId, byte[] data, int interval) {
        IUpTunnel impl = sImpl;
        if (impl != null) {
            impl.reportEvent(eventId, data, interval);
        }
    }

    public static void reportEvent(int eventId, byte[] data, String uniqueKey) {
        IUpTunnel impl = sImpl;
        if (impl != null) {
            impl.reportEvent(eventId, data, uniqueKey);
        }
    }

    public static void reportEvent(int eventId, byte[] data, String uniqueKey, int interval) {
        IUpTunnel impl = sImpl;
        if (impl != null) {
            impl.reportEvent(eventId, data, uniqueKey, interval);
        }
    }

    public static void reportBlockData(int eventId, byte[] data) {
        IUpTunnel impl = sImpl;
        if (impl != null) {
            impl.reportBlockData(eventId, data);
        }
    }

    public static void reportBlockData(int eventId, byte[] data, String uniqueKey) {
        IUpTunnel impl = sImpl;
        if (impl != null) {
            impl.reportBlockData(eventId, data, uniqueKey);
        }
    }

    public static void reportLog(int eventId, String jsonLog) {
        IUpTunnel impl = sImpl;
        if (impl != null) {
            impl.reportLog(eventId, jsonLog);
        }
    }
}
