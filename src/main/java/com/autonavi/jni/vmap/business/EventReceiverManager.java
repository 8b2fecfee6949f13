package com.autonavi.jni.vmap.business;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The business event receivers of one main map engine; the engine reports each event through
 * dispatchEvent.
 */
public class EventReceiverManager {

    private static final Map<Integer, EventReceiverManager> sManagers = new HashMap<>();

    private final CopyOnWriteArrayList<IEventReceiver> mReceivers = new CopyOnWriteArrayList<>();

    public static EventReceiverManager get(int engineId) {
        synchronized (sManagers) {
            EventReceiverManager manager = sManagers.get(engineId);
            if (manager == null) {
                manager = new EventReceiverManager();
                sManagers.put(engineId, manager);
            }
            return manager;
        }
    }

    public void addEventReceiver(IEventReceiver receiver) {
        if (receiver != null && !mReceivers.contains(receiver)) {
            mReceivers.add(receiver);
        }
    }

    public void removeEventReceiver(IEventReceiver receiver) {
        mReceivers.remove(receiver);
    }

    public void dispatchEvent(int eventId, String eventData) {
        for (IEventReceiver receiver : mReceivers) {
            receiver.onEvent(eventId, eventData);
        }
    }
}
