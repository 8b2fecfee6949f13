// Stand-in for the phone maker's SDK class SupportedAppInfo (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.maps.car.tasktransferkit.model;

public class SupportedAppInfo {
    public java.lang.Object activityName;
    public java.lang.Object appIcon;
    public java.lang.Object appName;
    public java.lang.CharSequence packageName;
    public SupportedAppInfo() {
    }
    public void setAppIcon(java.lang.Object a0) {
    }
}
