package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.amap.logs.api.IBehaviorService;

import java.util.Map;

/**
 * Sends a behaviour log event with its parameters.
 */
public final class BehaviorLogger {
    public static void log(String eventId, Map<String, String> params) {
        IBehaviorService service = AppInterfaces.getBehaviorService();
        if (service != null) {
            service.customHit(eventId, params);
        }
    }
}
