package com.autonavi.minimap.lifehook;

import unnamed.ActivityLifecycleManager;

/**
 * Whether the app is in the foreground, as the activity lifecycle manager tracks it from its
 * activities' foreground and background events.
 */
public final class AppLifecycleMonitor {
    private static final AppLifecycleMonitor INSTANCE = new AppLifecycleMonitor();

    private AppLifecycleMonitor() {
    }

    public static AppLifecycleMonitor getInstance() {
        return INSTANCE;
    }

    /** True while an activity of the app is in the foreground. */
    public boolean isForegroundStrictly() {
        return ActivityLifecycleManager.getInstance().isForeground();
    }

    public boolean isBackground() {
        return !isForegroundStrictly();
    }
}
