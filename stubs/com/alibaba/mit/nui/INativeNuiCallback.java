// Stand-in for the speech SDK's INativeNuiCallback (its native engine is not to be had here): only the members the project calls.
package com.alibaba.mit.nui;

public interface INativeNuiCallback {
    default void onNuiEventCallback(java.lang.Object a0, int a1, int a2, com.alibaba.mit.nui.KwsResult a3, com.alibaba.mit.nui.AsrResult a4) {
    }
    default void onNuiAudioStateChanged(java.lang.Object a0) {
    }
    default void onNuiAudioRMSChanged(float a0) {
    }
    default void onNuiVprEventCallback(java.lang.Object a0) {
    }
    default int onNuiNeedAudioData(byte[] a0, int a1) {
        return 0;
    }
}
