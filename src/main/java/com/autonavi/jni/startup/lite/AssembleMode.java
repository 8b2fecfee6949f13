package com.autonavi.jni.startup.lite;

/**
 * How the native modules are assembled at start.
 */
public enum AssembleMode {
    NORMAL
}
