/*
 * Lets Java code fire a native callback, named by a long handle, with a status code and a row
 * reader.
 */
package com.autonavi.jni.eyrie.amap.database;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;

public class ICallbackStation {
    static {
        try {
            // Class.forName initializes EyrieRegister before the native method is used; load
            // errors are only printed, so a later native call may still fail.
            Class.forName(EyrieRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static void triggerCallback(long callbackId, int status, IFieldSet fieldSet) {
        nativeTriggerCallback(callbackId, status, fieldSet);
    }

    private static native void nativeTriggerCallback(long callbackId, int status, IFieldSet fieldSet);
}
