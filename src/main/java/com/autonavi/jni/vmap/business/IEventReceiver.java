package com.autonavi.jni.vmap.business;

/**
 * Told of the map engine's business events, each an id with its JSON data.
 */
public interface IEventReceiver {
    void onEvent(int eventId, String eventData);
}
