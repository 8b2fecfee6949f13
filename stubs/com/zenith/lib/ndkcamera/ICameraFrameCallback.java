// Stand-in for the device-security SDK's ICameraFrameCallback (its native engine is not to be had here): only the members the project calls.
package com.zenith.lib.ndkcamera;

public interface ICameraFrameCallback {
    default void onGetCameraFrame(byte[] a0, int a1, int a2) {
    }
}
