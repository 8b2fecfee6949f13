package com.amap.api.services.support;

/**
 * Listener of the cloud sync cache service.
 */
public interface CloudSyncCacheListener {
}
