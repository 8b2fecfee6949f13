/*
 * Callback for cloud config changes; onCloudConfigChanged gets one of the MODULE_STATUS codes
 * below plus the module name, and the Keep annotations stop shrinkers from removing or renaming
 * members.
 */
package com.amap.cloudconfig.api;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public interface ICloudConfigListener {
    /** 云控触发方式 */
    int MODULE_STATUS_ERROR = -1;
    int MODULE_STATUS_NEW = 0;
    int MODULE_STATUS_UPDATE = 1;
    int MODULE_STATUS_SAME = 2;
    int MODULE_STATUS_DELETE = 3;
    int MODULE_STATUS_CACHE = 4;

    /**
     * 云控状态和内容的回调
     * @param status 云控状态
     * @param module 云控模块名字
     */
    void onCloudConfigChanged(final int status, final String module);
}
