/*
 * Implements the behavior-logging service interface by passing each page, control, exposure and
 * custom-event call unchanged to the static GDBehaviorTracker and returning its integer result.
 * Cache clearing goes to AmapStartup instead of the tracker. The adapter holds no state of its
 * own, so separate instances behave the same. Page events take the caller's page object as an
 * argument and pass it straight through.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.bundle.behaviortracker.api.GDBehaviorTracker;
import com.amap.logs.api.IBehaviorService;
import com.autonavi.jni.startup.AmapStartup;

import java.util.Map;

public class BehaviorTrackerAdapter implements IBehaviorService {
    public final int behaviorHit(@NonNull String key, int logType, @Nullable String params) {
        return GDBehaviorTracker.behaviorHit(key, logType, params);
    }

    public final int blockExposure(@NonNull String seatDes, @Nullable Map<String, String> propertys) {
        return GDBehaviorTracker.blockExposure(seatDes, propertys);
    }

    public final void clearCache() {
        AmapStartup.clearCache();
    }

    /**
     * Returns null for any context and intent, so callers get no binder from this adapter.
     */
    public final IBinder createBinder(Context originContext, Intent intent) {
        return null;
    }

    @Override
    public final int controlHit(@NonNull String seatDes, @Nullable Map<String, String> propertys) {
        return GDBehaviorTracker.controlHit(seatDes, propertys);
    }

    @Override
    public final int customHit(@NonNull String eventKey, @Nullable Map<String, String> datas) {
        return GDBehaviorTracker.customHit(eventKey, datas);
    }

    /**
     * All six arguments are passed through in order; no defaults are filled in here.
     */
    public final int originalCustom(String eventKey, int logType, String behaviorKey, String parentKey, String bizType, Map<String, String> customProps) {
        return GDBehaviorTracker.originalCustom(eventKey, logType, behaviorKey, parentKey, bizType, customProps);
    }

    @Override
    public final int pageAppear(@NonNull String pageName, @NonNull Object pageObject) {
        return GDBehaviorTracker.pageAppear(pageName, pageObject);
    }

    @Override
    public final int pageDisAppear(@NonNull Object pageObject) {
        return GDBehaviorTracker.pageDisAppear(pageObject);
    }

    /**
     * Overload that also passes custom page properties; it sits beside the interface's
     * two-argument pageAppear.
     */
    public final int pageAppear(@NonNull String pageName, @NonNull Object pageObject, @Nullable Map<String, String> customProps) {
        return GDBehaviorTracker.pageAppear(pageName, pageObject, customProps);
    }

    @Override
    public final int updatePageProperties(Object pageObject, Map<String, String> properties) {
        return GDBehaviorTracker.updatePageProperties(pageObject, properties);
    }
}
