/*
 * Callback that delivers one synced config entry as key and value strings.
 */
package com.valdevia.android.cloud.api;

/**
 * 拉取云控的接口回调
 *
 */
public interface ICloudKeySyncListener {

    void onCloudSys(String key, String value);
}
