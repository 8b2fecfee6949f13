package com.autonavi.minimap.offline.intent.inter;

/**
 * Makes the dispatchers of the offline feature's intents (looked up through the service registry).
 */
public interface IOfflineIntentDispatcherFactory {
}
