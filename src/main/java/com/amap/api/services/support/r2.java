package com.amap.api.services.support;

/**
 * The run of the launch steps on the launch thread, under its short name.
 */
public final class r2 extends LaunchTaskRunnable {
}
