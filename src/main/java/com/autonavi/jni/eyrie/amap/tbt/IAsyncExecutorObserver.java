/*
 * Callback interface invoked when an asynchronous execution ends.
 */
package com.autonavi.jni.eyrie.amap.tbt;

public interface IAsyncExecutorObserver {
    void onExecuteEnd();
}
