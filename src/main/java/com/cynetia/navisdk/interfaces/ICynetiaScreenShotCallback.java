/*
 * Callback pair reporting either a finished screenshot, passed as a String, or a failure.
 */
package com.cynetia.navisdk.interfaces;

public interface ICynetiaScreenShotCallback {
    void onScreenShotFinish(String bitmap);

    void onFailure();
}
