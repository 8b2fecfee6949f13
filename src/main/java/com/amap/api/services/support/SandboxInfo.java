package com.amap.api.services.support;

/**
 * Storage folders of the app's sandbox: rootPath the app's own root, storagePath the primary
 * external storage.
 */
public final class SandboxInfo {
    public String rootPath = "";
    public String storagePath = "";
}
