package com.amap.api.services.support;

/**
 * State of one share download: the progress dialog shown meanwhile, and whether the user
 * cancelled it.
 */
public final class ConfigFetcher {
    public LoadingProgressDialog dialog;
    public volatile boolean cancelled;
}
