/*
 * Process-wide singleton that owns one VmapEventsCenter per engine ID, creating each center on its
 * first lookup. nativeVmapEvent routes an event to the center for its engine. destroyAllVMapView
 * unbinds every center from its engine but keeps the centers and their observers in the map.
 */
package com.autonavi.jni.vmap.dsl;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class VmapEventsCenterManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile VmapEventsCenterManager instance;
    private static final Map<Integer, VmapEventsCenter> sEventCenterMap = new HashMap<>();

    private VmapEventsCenterManager() {
    }

    public static VmapEventsCenterManager getInstance() {
        if (instance == null) {
            synchronized (VmapEventsCenterManager.class) {
                if (instance == null) {
                    instance = new VmapEventsCenterManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通知VmapEventsCenter，去响应地图事件
     *
     * @param engineId 引擎句柄ID
     * @param type     事件类型
     * @param data     事件数据
     * @param extra    附加数据
     */
    private static void nativeVmapEvent(int engineId, int type, @Nullable String data, @Nullable String extra) {
        // The lookup creates a center if none exists, so an event for an unseen engine produces a
        // new, unbound center with no observers, and the event is dropped.
        getInstance().getVmapEventsCenter(engineId).dispatchVmapEvent(type, data, extra);
    }

    /**
     * 将所有的VmapEventsCenter与引擎解绑
     */
    private void unBindAllFromEngine() {
        synchronized (sEventCenterMap) {
            for (VmapEventsCenter eventCenter : sEventCenterMap.values()) {
                eventCenter.unBindFromEngine();
            }
        }
    }

    public void destroyAllVMapView() {
        unBindAllFromEngine();
    }

    public VmapEventsCenter getVmapEventsCenter(int engineId) {
        synchronized (sEventCenterMap) {
            VmapEventsCenter eventsCenter = sEventCenterMap.get(engineId);
            if (eventsCenter != null) {
                return eventsCenter;
            }
            eventsCenter = new VmapEventsCenter(engineId);
            // Centers are never removed from this map, so later lookups for the same engine return
            // the same center.
            sEventCenterMap.put(engineId, eventsCenter);
            return eventsCenter;
        }
    }

}
