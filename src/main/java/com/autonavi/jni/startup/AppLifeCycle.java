/*
 * Forwards app foreground and background transitions to native code; each public method calls only
 * its matching native method and keeps no Java-side state.
 */
package com.autonavi.jni.startup;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMemberNames;

/**
 * App着个生命周期通知接口
 * 目前只支持onEnterForeground,onEnterBackground
 */
@Keep
@KeepClassMemberNames
public class AppLifeCycle {
    public static void onEnterForeground() {
        nativeOnEnterForeground();
    }

    public static void onEnterBackground() {
        nativeOnEnterBackground();
    }

    private static native void nativeOnEnterForeground();

    private static native void nativeOnEnterBackground();
}
