package com.autonavi.minimap.bundle.share.entity;

import android.graphics.drawable.Drawable;

/**
 * A car app that a task can be handed over to: its name, launch activity, icon and package.
 */
public class SupportedAppInfoWrapper {
    public String appName;
    public String activityName;
    public Drawable appIcon;
    public String packageName;
}
