// Stand-in for the speech SDK's INativeTtsCallback (its native engine is not to be had here): only the members the project calls.
package com.alibaba.mit.nui;

public interface INativeTtsCallback {
    default void onTtsEventCallback(TtsEvent a0, String a1, int a2) {
    }
    default void onTtsDataCallback(String a0, int a1, byte[] a2) {
    }
    default void onTtsVolCallback(int a0) {
    }
    default void onTtsLogTrackCallback(Constants.LogLevel a0, String a1) {
    }
    public static enum TtsEvent {
        TTS_EVENT_START(0),
        TTS_EVENT_END(1),
        TTS_EVENT_CANCEL(2),
        TTS_EVENT_PAUSE(3),
        TTS_EVENT_RESUME(4),
        TTS_EVENT_ERROR(5);
        private final int value;
        TtsEvent(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        public static com.alibaba.mit.nui.INativeTtsCallback.TtsEvent forValue(int a0) {
            for (TtsEvent e : values()) {
                if (e.value == a0) return e;
            }
            return null;
        }
    }
}
