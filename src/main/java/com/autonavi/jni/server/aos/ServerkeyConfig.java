/*
 * Holds process-wide flags and the application reference as public static fields that callers set
 * directly.
 */
package com.autonavi.jni.server.aos;

import android.app.Application;

public class ServerkeyConfig {
    public static boolean IS_DEBUG = false;
    public static boolean IS_LOG_ON;
    public static Application APP_APPLICATION = null;
}
