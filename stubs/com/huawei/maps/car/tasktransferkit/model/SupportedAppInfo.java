// Stand-in for the phone maker's SDK class SupportedAppInfo (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.maps.car.tasktransferkit.model;

public class SupportedAppInfo {
    public String activityName;
    public android.graphics.drawable.Drawable appIcon;
    public String appName;
    public String packageName;
    public SupportedAppInfo() {
    }
    public void setAppIcon(android.graphics.drawable.Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
