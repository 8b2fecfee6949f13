/*
 * No-argument sync notification, registered through ICloudConfigService's add and remove methods.
 */
package com.valdevia.android.cloud.api;

public interface ICloudSysListener {
    void onCloudSys();
}
