/*
 * Unchecked error thrown by VMapJniInit.checkThread when debug mode is on and a call runs off the
 * Android main looper.
 */
package com.autonavi.jni.vmap.dsl;

public class VMapRunAsyncThreadException extends RuntimeException {
    public VMapRunAsyncThreadException() {
        super("VMap must run on main thread environment");
    }
}
