/*
 * Callback interface that receives an integer status type and its new integer status.
 */
package com.autonavi.jni.ae.guide.observer;

public interface GStatusObserver {
    void onTbtStatusChanged(int statusType, int status);
}
