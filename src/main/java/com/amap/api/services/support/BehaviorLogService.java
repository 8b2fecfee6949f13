package com.amap.api.services.support;

/**
 * The behaviour log service, under its short name.
 */
public final class BehaviorLogService extends BehaviorTrackerAdapter {
}
