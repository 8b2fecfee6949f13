// Stand-in for the liveness-detection SDK's PreviewCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface PreviewCallback {
    default void onPreviewFrame(byte[] a0, java.lang.Object a1) {
    }
}
