// Stand-in for the speech SDK's INativeNuiCallback (its native engine is not to be had here): only the members the project calls.
package com.alibaba.mit.nui;

public interface INativeNuiCallback {
    default void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult) {
    }
    default void onNuiAudioStateChanged(Constants.AudioState state) {
    }
    default void onNuiAudioRMSChanged(float rms) {
    }
    default void onNuiVprEventCallback(Constants.NuiVprEvent event) {
    }
    default int onNuiNeedAudioData(byte[] buffer, int len) {
        return 0;
    }
    default void onNuiAssistEventCallback(Constants.NuiEvent event, String text, int code, byte[] data) {
    }
    default void onNuiLogTrackCallback(Constants.LogLevel level, String log) {
    }
}
