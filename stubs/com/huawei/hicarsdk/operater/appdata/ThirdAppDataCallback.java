// Stand-in for the phone maker's SDK class ThirdAppDataCallback (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hicarsdk.operater.appdata;

public interface ThirdAppDataCallback {
}
