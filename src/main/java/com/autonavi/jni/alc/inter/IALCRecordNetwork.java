package com.autonavi.jni.alc.inter;

/**
 * The network that record logs are uploaded through.
 */
public interface IALCRecordNetwork {
    String requestSynchronous(String log, int type, String url, int flag);
}
