package com.amap.api.services.support;

/**
 * How the app was started: 0 until known, 1 a cold start, 2 a warm start.
 */
public final class StartupState {
    public static volatile int value;
}
