package com.amap.api.services.support;

/**
 * The run of the launch steps on the launch thread, under its short name.
 */
public final class LaunchStepsRunnable extends LaunchTaskRunnable {
}
