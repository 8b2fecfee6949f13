package com.amap.bundle.pluginframework.hub.fetch;

/**
 * Receives what a plug-in download fetches (of type T).
 */
public interface IFetchCallback<T> {
}
