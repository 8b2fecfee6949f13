/*
 * Reads config values by key with caller-supplied defaults, registers listeners for sync
 * notifications, and requests an on-demand sync for one key-value pair.
 */
package com.valdevia.android.cloud.api;

public interface ICloudConfigService {
    String getStrConfig(String key, String defaultValue);

    boolean isOpen(String key, boolean isDefaultOpen);

    void addNativeCloudSysListener(ICloudSysListener cloudSysListener);

    void removeNativeCloudSysListener(ICloudSysListener cloudSysListener);

    /**
     * 主动拉取云控字段
     */
    void syncAjxCloudConfig(final String key, final String value);
}
